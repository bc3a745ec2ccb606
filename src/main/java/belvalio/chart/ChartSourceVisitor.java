/*
 * The target of double dispatch: a source's accept calls the overload that matches what it charts
 * and returns the visitor's result.
 */
package belvalio.chart;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * Gets a result from what a chart source charts: a contract, a custom spread or a composite of
 * contracts.
 */
public interface ChartSourceVisitor<T> {
    T visit(Contract2 contract);

    T visit(CustomSpread spread);

    T visit(CompositeChartContractData data);
}
