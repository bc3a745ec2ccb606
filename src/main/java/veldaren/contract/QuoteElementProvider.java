package veldaren.contract;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import belvalio.chart.ContractMatcher;

import trader.configuration.data.QuoteElement;

/**
 * Provides {@link QuoteElement} items from various sources.
 */
class QuoteElementProvider 
    extends ContractMatcher<QuoteElement> {

    /**
     * Used by ContractComboBox.setChartSource. A visit may add the item to the combo's source and
     * reload its list.
     */
    final ContractComboBox owner;


    QuoteElementProvider(ContractComboBox comboBox) { owner = comboBox; }

    /**
     * Provide a value based on a source {@link Contract2}.
     */
    @Override
    public QuoteElement matchContract(Contract2 contract2) { return ContractComboBox.resolveSource(owner, contract2); }

    /**
     * Provide a value based on a source {@link CustomSpread} item.
     *
     * @param spread
     * @return the element for the spread.
     */
    @Override
    public QuoteElement matchSpread(CustomSpread spread) {
        // Null or invalid spreads give null.
        return ContractComboBox.resolveSpread(owner, spread);
    }

}
