package belvalio;

import jmarketrules.FilterOptions;

/**
 * Formats the prices of one contract for display (ClientApp.getPriceFormatter(contract)).
 */
public interface IPriceFormatter {

    /** @return true when prices are formatted by the contract's market rules */
    boolean usesMarketRules();

    /** @return true for a formatter with no contract-specific format: plain decimals */
    boolean isGeneric();

    /** @return the price formatted by the market rules (null rules: the plain format) */
    String format(double price, FilterOptions marketRules);

    /** @return the price formatted with the contract's price scale */
    String format(double price, double priceScale);
}
