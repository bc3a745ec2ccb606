package belvalio.chart;

/**
 * What a chart charts: a contract ({@link ChartPoint}), a custom spread ({@link SpreadChartSource})
 * or a composite of contracts ({@link ContractChartSource}).
 */
public interface ChartSource {
    /** A source that charts nothing. */
    ChartSource NONE = new ContractChartSource();
    /** A source that charts nothing; the same as NONE. */
    ChartSource EMPTY = NONE;

    boolean isEmpty();

    <T> T accept(ChartSourceVisitor<T> visitor);

    /** @return the part of the source the key picks, or null when the source has none */
    default <T> T get(ChartSourceKey<T> key) {
        return accept(key);
    }
}
