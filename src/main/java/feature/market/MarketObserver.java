package feature.market;

import java.util.Observable;
import java.util.Observer;

import jclient.SelectionModel;

/**
 * Subscribes whatever model an Observable reports; the update argument must be a SelectionModel or
 * the cast throws ClassCastException.
 */
class MarketObserver implements Observer {

    final MarketQuoteHandler owner;

    MarketObserver(final MarketQuoteHandler arg0)
    {
        owner = arg0;
    }

    @Override
    public void update(final Observable arg0, final Object arg1)
    {
        MarketQuoteHandler.setSubscribed(owner, (SelectionModel)arg1, true);
    }
}
