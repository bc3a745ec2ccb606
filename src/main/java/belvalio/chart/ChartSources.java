/*
 * A static helper that runs a visitor over a source and puts ChartSource.NONE in place of null, so
 * callers need not test first.
 */
package belvalio.chart;

/**
 * Helpers for chart sources.
 */
final class ChartSources {
    private ChartSources() {
    }

    /** @return what the visitor finds in the source; a missing source counts as NONE */
    static <T> T visit(ChartSource source, ChartSourceVisitor<T> visitor) {
        return (source != null ? source : ChartSource.NONE).accept(visitor);
    }
}
