/*
 * Runnable that refreshes the host quote model's data model when run.
 */
package trader.common.quote;

class RefreshTask implements Runnable
{
    final QuoteModel host;
    
    RefreshTask(QuoteModel host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        host.getDataModel().refresh();
    }

}
