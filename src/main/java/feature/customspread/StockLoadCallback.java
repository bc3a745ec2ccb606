/*
 * Receives a resolved contract for one Stock and stores it there. Once the lookup's cache reports
 * isDone, it asks the lookup to resynchronise its text.
 */
package feature.customspread;

import jclient.Contract2;

import jalrotor.models.Callback;

class StockLoadCallback implements Callback<Contract2>
{
    final Stock stock;
    final StockLookupBase lookup;

    StockLoadCallback(StockLookupBase lookup, Stock stock)
    {
        this.lookup = lookup;
        this.stock = stock;
    }

    @Override
    public void execute(Contract2 contract)
    {
        stock.loadContract(contract);
        if (StockLookupBase.getCacheOf(lookup).isDone())
        {
            lookup.syncText();
        }
    }
}
