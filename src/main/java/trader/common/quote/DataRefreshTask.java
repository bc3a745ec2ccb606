/*
 * Runnable that calls QuoteModel.refreshData for its host model when run.
 */
package trader.common.quote;

class DataRefreshTask implements Runnable
{
    final QuoteModel host;
    
    DataRefreshTask(QuoteModel host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        QuoteModel.refreshData(host);
    }

}
