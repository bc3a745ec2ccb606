package belvalio.chart;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach the private
 * constructors of the graph changes.
 */
final class GraphChangeAccess {
}
