/*
 * Extracts one typed value from a chart source by visiting it: every visit method returns null by
 * default, and each constant overrides only the overload for its own kind, so CONTRACT gives the
 * contract of a contract source and null for a spread or a composite.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * Picks one kind of value out of a chart source: {@link #CONTRACT} the charted contract,
 * {@link #SPREAD} the charted custom spread. Other kinds of source give null.
 */
public abstract class ChartSourceKey<T> implements ChartSourceVisitor<T> {
    public static final ChartSourceKey<Contract2> CONTRACT = new ChartSourceKey<Contract2>() {
        @Override
        public Contract2 visit(Contract2 contract) {
            return contract;
        }
    };

    public static final ChartSourceKey<CustomSpread> SPREAD = new ChartSourceKey<CustomSpread>() {
        @Override
        public CustomSpread visit(CustomSpread spread) {
            return spread;
        }
    };

    /**
     * The null defaults let subclasses such as ContractScope and SourceFeatures override only the
     * kinds they handle.
     */
    @Override
    public T visit(Contract2 contract) {
        return null;
    }

    @Override
    public T visit(CustomSpread spread) {
        return null;
    }

    @Override
    public T visit(CompositeChartContractData data) {
        return null;
    }
}
