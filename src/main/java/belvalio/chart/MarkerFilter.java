/*
 * Predicate that decides whether an axis marker is accepted.
 */
package belvalio.chart;

public interface MarkerFilter {
  boolean accepts(TwsAxisMarker tws);
}
