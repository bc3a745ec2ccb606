/*
 * Formats a position's market value as quantity times multiplier times market price, or returns
 * null when there is no position, no market value or no price.
 */
package jcolumn;

import app.risk.Portfolio;
import app.risk.DebugFlags;

import jclient.Contract2;

import belvalio.PortfolioAggregation.IPortfolioValueAccessor;

final class MarketValueAccessor implements IPortfolioValueAccessor
{
    @Override
    public String getValue( Portfolio portfolio, Contract2 contract )
    {
        DebugFlags fs = portfolio.getPosition(contract.getConid());

        if (fs == null)
            return null;
        else
            if ( !fs.hasMarketValue() )
            return null;

        if ( fs.getMarketPrice() == Double.MAX_VALUE )
            return null;

        // E.g. quantity 200, multiplier 1 and price 50.25 give 10050.
        double result =  fs.getQuantity() * contract.getMultiplier() * fs.getMarketPrice();

        return jutils.ArrayUtils.formatNumber(result );
    }

}
