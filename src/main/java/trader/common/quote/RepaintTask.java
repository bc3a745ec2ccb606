/*
 * Runnable that repaints the view returned by QuoteModel.getView for its host.
 */
package trader.common.quote;

class RepaintTask implements Runnable
{
    final QuoteModel host;
    
    RepaintTask(QuoteModel host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        QuoteModel.getView(host).repaint();
    }

}
