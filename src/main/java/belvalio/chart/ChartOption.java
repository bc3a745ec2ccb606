/*
 * Answers ENABLED for each kind of chart source through the visitor methods. A contract counts
 * when Contract2.isEmpty is false, a spread when it isResolvable, and a composite when it
 * isActive. The constructor is protected, so other options can come only from subclasses.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * A yes/no property of a chart source: ENABLED is whether it can be charted (a contract that is
 * not empty, a spread that resolves, a composite that is active).
 */
public class ChartOption extends ChartSourceKey<Boolean> {

    /** The source can be charted. */
    public static final ChartOption ENABLED = new ChartOption();

    protected ChartOption() {
    }

    @Override
    public Boolean visit(Contract2 contract) {
        return !Contract2.isEmpty(contract);
    }

    @Override
    public Boolean visit(CustomSpread spread) {
        return spread.isResolvable();
    }

    @Override
    public Boolean visit(CompositeChartContractData data) {
        return data.isActive();
    }
}
