/*
 * Computes an indicative value for a portfolio position: it resolves the indicative contract,
 * prices it and scales the price by position quantity and contract multiplier, returning the text
 * from AbstractPositionColumn.formatValue.
 */
package jcolumn;

import app.risk.Portfolio;
import app.risk.DebugFlags;

import jclient.Contract2;
import jclient.record.KeepAlivePreference;

import cybezo.histogram.IndicativeContractHolder;

import belvalio.PortfolioAggregation.IPortfolioValueAccessor;

final class IndicativeValueAccessor implements IPortfolioValueAccessor
{

    @Override
    public String getValue( Portfolio portfolio, Contract2 c )
    {
        DebugFlags fs = portfolio.getPosition(c.getConid());

        // Double.MAX_VALUE is the no-value marker; every early return formats it.
        double result = Double.MAX_VALUE;
        if (fs == null)
            return AbstractPositionColumn.formatValue( result);

        // Non-indicative positions skip pricing and return the marker.
        if ( fs.isIndicative() )
        {
            IndicativeContractHolder ch = new IndicativeContractHolder(c);
            Column.getMainController().getIndicativeContractResolver().requestIndicative(c, ch);

            // Read back from the holder right after the resolver request.
            Contract2 indicative = ch.getContract();
            if (Contract2.isUnknown(indicative))
            {
                jutils.ArrayUtils
                        .logError("Indicative data ec is not known for " + c);
                return AbstractPositionColumn.formatValue( result);
            }

            result = AbstractPositionColumn.getPrice(indicative, c, KeepAlivePreference.CACHE_IS_OK, false);

            // Only a real price is scaled; e.g. price 2.5, quantity 100 and multiplier 10 give
            // 2500.
            if (result != Double.MAX_VALUE)
            {
                result *= fs.getQuantity();
                result *= c.getMultiplier();
            }
        }

        return AbstractPositionColumn.formatValue( result);
    }

}
