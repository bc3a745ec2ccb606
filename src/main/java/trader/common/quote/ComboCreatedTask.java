/*
 * Runnable that applies a combo contract to the panel held by the listener, then reloads the panel
 * when the request was forced.
 */
package trader.common.quote;

import jclient.Contract2;

/**
 * Hands the combo contract the server created to the panel that asked for it (on the event thread).
 */
class ComboCreatedTask implements Runnable
{
    final ComboCreateListener listener;
    final Contract2 contract;

    ComboCreatedTask(ComboCreateListener listener, Contract2 contract)
    {
        this.listener = listener;
        this.contract = contract;
    }

    @Override
    public void run()
    {
        listener.panel.setContract(contract);
        // setContract already shows the contract; the reload shows it again and resets the dirty
        // state and Reload button.
        if (listener.forceRefresh)
            QuotePanelBase.reload(listener.panel);
    }
}
