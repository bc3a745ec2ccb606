/*
 * No instance can be made from outside, because the constructor is private, so callers pass null.
 */
package belvalio.chart;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach the private
 * constructor of ChartContentRequestor.
 */
final class ChartRequestContext {
    private ChartRequestContext() {
    }
}
