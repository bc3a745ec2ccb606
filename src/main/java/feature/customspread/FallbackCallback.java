/*
 * Acts as a two-step lookup callback. A non-empty contract goes straight to the wrapped callback;
 * otherwise the same tokens are retried as a futures request through the owner, which then reports
 * to that callback.
 */
package feature.customspread;

import jclient.Contract2;

import jalrotor.models.Callback;

/**
 * Answer of a two-word lookup tried as a stock on an exchange: a found contract goes to the
 * callback; none, and the two words are tried as a futures symbol and month.
 */
class FallbackCallback implements Callback<Contract2>
{
    final StockLookupBase owner;
    final String[] tokens;
    final Callback<Contract2> callback;

    FallbackCallback(StockLookupBase owner, String[] tokens, Callback<Contract2> callback)
    {
        this.owner = owner;
        this.tokens = tokens;
        this.callback = callback;
    }

    @Override
    public void execute(Contract2 result)
    {
        // A null result and one that Contract2.isEmpty reports as empty both count as not found.
        if (result != null && !Contract2.isEmpty(result))
        {
            callback.execute(result);
            // Returning here keeps the futures retry from also running after a hit.
            return;
        }
        StockLookupBase.requestFutures(owner, tokens, callback);
    }
}
