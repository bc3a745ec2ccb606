/*
 * Collects every contract behind a source as an array. A contract source gives a one-element
 * array, a spread gives its stock list, and a composite gives the contract of each leg in list
 * order. ContractSelector builds on ALL to take the first one.
 */
package belvalio.chart;

import java.util.List;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * Picks the contracts of a chart source: ALL gives every contract it charts (a spread's stocks,
 * a composite's legs).
 */
public class ContractScope extends ChartSourceKey<Contract2[]> {

    /** Every contract the source charts. */
    public static final ContractScope ALL = new ContractScope();

    protected ContractScope() {
    }

    @Override
    public Contract2[] visit(Contract2 contract) {
        return new Contract2[]{contract};
    }

    @Override
    public Contract2[] visit(CustomSpread spread) {
        List<Contract2> stocks = spread.getStockList();
        // The zero-length array only sets the element type; toArray returns an array the size of
        // the stock list.
        return stocks.toArray(new Contract2[0]);
    }

    @Override
    public Contract2[] visit(CompositeChartContractData data) {
        ListOfChartContractData legs = data.getLegs();
        // The array is sized from the leg count, so an empty composite gives an empty array, not
        // null.
        Contract2[] contracts = new Contract2[legs.size()];
        for (int i = 0; i < contracts.length; i++) {
            contracts[i] = legs.get(i).getContract();
        }
        return contracts;
    }
}
