/*
 * Answers a feature question for each kind of source: a non-empty contract, a spread with stocks
 * or a composite with legs has trading hours. supports turns a null source, or a null or false
 * answer, into false.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * What a chart source can give beyond its prices: TRADING_HOURS is whether it has trading hours,
 * so a chart of it can keep to the regular hours (a contract, a spread of stocks, a composite of
 * contracts).
 */
public class SourceFeatures extends ChartSourceKey<Boolean> {

    /** The source has trading hours. */
    public static final SourceFeatures TRADING_HOURS = new SourceFeatures();

    protected SourceFeatures() {
    }

    /** @return whether the source has the feature */
    public static boolean supports(ChartSource source, SourceFeatures feature) {
        // Comparing with Boolean.TRUE also turns a null visitor result into false, without
        // unboxing.
        return source != null && Boolean.TRUE.equals(source.get(feature));
    }

    @Override
    public Boolean visit(Contract2 contract) {
        return !Contract2.isEmpty(contract);
    }

    @Override
    public Boolean visit(CustomSpread spread) {
        return spread.hasStocks();
    }

    @Override
    public Boolean visit(CompositeChartContractData data) {
        return !data.getLegs().isEmpty();
    }
}
