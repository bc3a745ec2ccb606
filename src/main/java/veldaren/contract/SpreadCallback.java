/*
 * Listens for custom spread definitions being completed or changed. When the spread matches the
 * one a ContractComboBox currently shows, it gives the box a new SpreadChartSource.
 */
package veldaren.contract;

import feature.customspread.CustomSpread;

import belvalio.chart.SpreadChartSource;

import jutils.Callback;

import trader.configuration.data.QuoteElement;

/**
 * Hears the custom spreads the user defines or changes: when a {@link ContractComboBox} shows
 * that spread, it shows it again, so a changed definition appears at once.
 */
class SpreadCallback implements Callback<CustomSpread> {

    final ContractComboBox owner;

    SpreadCallback(ContractComboBox owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(CustomSpread spread) {
        Object item = owner.getSelectedItem();
        // Three conditions must hold: the spread is not null, the box shows a spread rather than a
        // contract, and that spread equals the changed one. A change to any other spread leaves
        // the box alone.
        if (spread != null && item instanceof QuoteElement && !((QuoteElement) item).isContract()
                && spread.equals(((QuoteElement) item).getSpread())) {
            // A new chart source is built from the spread object that was passed in, so the box
            // uses the new definition.
            owner.setChartSource(new SpreadChartSource(spread));
        }
    }
}
