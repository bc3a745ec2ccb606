/*
 * Marks the SelectionModel passed as each notification's argument as subscribed on the owning
 * MarketQuoteHandler; an argument of another type fails the cast.
 */
package feature.market;

import java.util.Observable;
import java.util.Observer;

import jclient.SelectionModel;

class MarketObserver implements Observer {

    final MarketQuoteHandler owner;

    MarketObserver(final MarketQuoteHandler handler)
    {
        owner = handler;
    }

    @Override
    public void update(final Observable observable, final Object model)
    {
        MarketQuoteHandler.setSubscribed(owner, (SelectionModel)model, true);
    }
}
