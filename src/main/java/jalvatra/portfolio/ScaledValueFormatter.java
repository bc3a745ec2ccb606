/*
 * Formats a value through the market rule, using the stored security type, currency symbol and
 * decoration. It falls back to Double.toString when the market rule is null.
 */
package jalvatra.portfolio;

import jalvatra.api.ValueFormatterITF;
import jfix.SecType;
import jmarketrules.FilterOptions;

import jfix.SecType;

import jmarketrules.FilterOptions;

import jalvatra.api.ValueFormatterITF;

class ScaledValueFormatter implements ValueFormatterITF
{
    final FilterOptions marketRule;
    final SecType secType;
    final String currencySymbol;
    final String decoration;
    final ContractInfo owner;
    
    ScaledValueFormatter(ContractInfo owner, FilterOptions marketRule, SecType secType, String currencySymbol, String decoration)
    {
        this.owner = owner;
        this.marketRule = marketRule;
        this.secType = secType;
        this.currencySymbol = currencySymbol;
        this.decoration = decoration;
    }
    
    @Override
    public String formatValue(double value)
    {
        // With no market rule, 12.5 is formatted as "12.5".
        String valueStr = (marketRule == null) ?
            Double.toString(value) :
                marketRule.format(value, secType, currencySymbol, decoration);
        return valueStr;
    }
}
