/*
 * Loader for an AsyncCache that resolves a text key into a Contract2 by passing the key and its
 * callback to the lookup's quote parsing.
 */
package feature.customspread;

import jclient.Contract2;

import jalrotor.models.Callback;
import jutils.AsyncLoader;

class LoaderAdapter implements AsyncLoader<String, Contract2>
{
    final StockLookupBase lookup;

    LoaderAdapter(StockLookupBase lookup)
    {
        this.lookup = lookup;
    }

    @Override
    public void load(String input, Callback<Contract2> callback)
    {
        StockLookupBase.fetchQuoteFor(lookup, input, callback);
    }
}
