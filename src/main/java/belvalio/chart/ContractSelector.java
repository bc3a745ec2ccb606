/*
 * Narrows a source to its first contract. Spreads and composites go through ContractScope.ALL and
 * keep only element 0, and TwsGraphSettings.setSource uses PRIMARY to bind a graph's contract.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * Picks some of the contracts of a chart source: PRIMARY gives the first contract it charts
 * alone (none for a source without contracts).
 */
public class ContractSelector extends ChartSourceKey<Contract2[]> {

    /** The first contract of the source. */
    public static final ContractSelector PRIMARY = new ContractSelector();

    protected ContractSelector() {
    }

    @Override
    public Contract2[] visit(Contract2 contract) {
        return new Contract2[]{contract};
    }

    @Override
    public Contract2[] visit(CustomSpread spread) {
        return first(ContractScope.ALL.visit(spread));
    }

    @Override
    public Contract2[] visit(CompositeChartContractData data) {
        return first(ContractScope.ALL.visit(data));
    }

    private static Contract2[] first(Contract2[] all) {
        // An empty array is returned as it is, so a spread with no stocks gives length 0 and
        // setSource leaves the graph's contract unchanged.
        return all.length == 0 ? all : new Contract2[]{all[0]};
    }
}
