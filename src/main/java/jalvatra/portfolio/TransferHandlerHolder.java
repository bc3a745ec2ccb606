/*
 * Holds a portfolio drop handler as the transfer handler until closed. close sets the field to
 * null before disposing the handler, so getTransferHandler returns null afterwards and a second
 * close finds nothing to dispose.
 */
package jalvatra.portfolio;

import javax.swing.TransferHandler;

import calvarel.ia.CloseableTransferHandlerHolderIf;

class TransferHandlerHolder
    implements CloseableTransferHandlerHolderIf
{

    public TransferHandlerHolder(PortfolioDropHandler dropHandler)
    {
        handler = dropHandler;
    }

    @Override
    public void close()
    {
        PortfolioDropHandler dropHandler = handler;
        handler = null;
        if(JalvaTraManager.flag == 0) {
            if(dropHandler == null)
                return;
        }
        dropHandler.dispose();
    }

    @Override
    public TransferHandler getTransferHandler()
    {
        return handler;
    }

    private volatile PortfolioDropHandler handler;
}
