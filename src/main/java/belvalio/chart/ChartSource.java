/*
 * Every default method ends in accept, with the key serving as the visitor that picks one value
 * from the source. getContracts turns a missing answer into an empty array, and getBoolean turns a
 * missing or false answer into false, so isGroupSource and isDisabled never see null.
 */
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

    /** @return the contracts of the source the scope picks (ContractScope.ALL, ContractSelector.PRIMARY) */
    default jclient.Contract2[] getContracts(ChartSourceKey<jclient.Contract2[]> scope) {
        jclient.Contract2[] contracts = get(scope);
        // isGroupSource needs at least two contracts: a source with one contract is not a group.
        return contracts == null ? new jclient.Contract2[0] : contracts;
    }

    /** @return whether the source has the property (ChartOption.ENABLED); false when unknown */
    default Boolean getBoolean(ChartSourceKey<Boolean> option) {
        // A source whose visitor answers null counts as disabled through isDisabled.
        return Boolean.TRUE.equals(get(option));
    }

    /** @return true when the source cannot be charted (ChartOption.ENABLED is not set) */
    default boolean isDisabled() {
        return !getBoolean(ChartOption.ENABLED);
    }

    /** @return true when the source charts a group of contracts (more than one) */
    default boolean isGroupSource() {
        return getContracts(ContractScope.ALL).length > 1;
    }
}
