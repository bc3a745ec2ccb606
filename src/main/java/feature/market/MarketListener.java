/*
 * Keeps a MarketQuoteHandler's subscriptions in step with models: each added SelectionModel is
 * marked subscribed and then gets the handler's listener, a removed one is marked unsubscribed,
 * and reset does nothing.
 */
package feature.market;

import jclient.SelectionModel;
import jclient.ModelListener;

class MarketListener implements ModelListener {

    final MarketQuoteHandler owner;

    MarketListener(final MarketQuoteHandler handler)
    {
        owner = handler;
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void modelAdded(final SelectionModel sm, final boolean flag)
    {
        MarketQuoteHandler.setSubscribed(owner, sm, true);
        sm.addListener(MarketQuoteHandler.getListener(owner));
    }

    @Override
    public void modelRemoved(final SelectionModel sm)
    {
        MarketQuoteHandler.setSubscribed(owner, sm, false);
    }
}
