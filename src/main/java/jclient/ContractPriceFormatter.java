/*
 * A price formatter for one contract that relies on FilterOptions for the text. With market rules
 * it formats by the rules given, or by the default rules when given none. With a price scale it
 * builds rules from the default tick and the scale.
 */
package jclient;

import belvalio.IPriceFormatter;
import jmarketrules.FilterOptions;

/**
 * Formats the prices of one contract: by its market rules (the decimals of its tick), or with its
 * price scale; a formatter of no contract is generic (plain decimals).
 */
public class ContractPriceFormatter implements IPriceFormatter {

    private final Contract2 m_contract;

    public ContractPriceFormatter(Contract2 contract) {
        m_contract = contract;
    }

    @Override
    public boolean usesMarketRules() {
        // Market rules need a contract that is not empty and also has a definition.
        return !isGeneric() && m_contract.getDefinition() != null;
    }

    @Override
    public boolean isGeneric() {
        return Contract2.isEmpty(m_contract);
    }

    @Override
    public String format(double price, FilterOptions marketRules) {
        return (marketRules == null ? FilterOptions.DEFAULT : marketRules).format(price);
    }

    @Override
    public String format(double price, double priceScale) {
        return new FilterOptions(FilterOptions.DEFAULT.getMinTick(), (int) priceScale, 1).format(price);
    }
}
