/*
 * Opens price history for a contract by passing a ChartPoint of it, with the selection group, to
 * TimeSalesWindow.open. The class keeps no state, so every open call stands alone. The one method
 * serves both the FeatureTab and the HistoryFactory roles.
 */
package feature.pricehistory;

import belvalio.chart.ChartPoint;

import jclient.Contract2;
import jclient.timesales.TimeSalesWindow;

import pelbetec.selection.SelectionGroup;

import trader.common.factory.FeatureTab;
import trader.common.factory.HistoryFactory;

/**
 * The price history feature: a contract's price history shows in the time and sales window, whose
 * tape moves through the contract's price history (feature.tape.TapeNavigator over the
 * PriceHistoryNavigator), linked to the selection group.
 */
public class PriceHistoryWindowFactory implements FeatureTab, HistoryFactory {

    @Override
    public void open(Contract2 contract, SelectionGroup group) {
        TimeSalesWindow.open(new ChartPoint(contract), group);
    }
}
