/*
 * Runnable that subscribes one table cell's value holder and then pauses briefly.
 */
package pelbetec.privatehk;

import jutils.ArrayUtils;

class CellSubscribeRunnable implements Runnable
{

    CellSubscribeRunnable( ContractTableModel model,
                           CellValueHolder    holder )
    {
        model_ = model;
        holder_ = holder;
    }

    public void run()
    {
        holder_.subscribe();
        try {
            // A thread running several of these in turn issues subscriptions at least 10 ms apart;
            // an interruption only logs the exception and ends the pause early.
            Thread.sleep( 10 );
        }
        catch( InterruptedException e ) {
            ArrayUtils.logException( e );
        }
    }


    private final ContractTableModel model_;
    private final CellValueHolder    holder_;

}
