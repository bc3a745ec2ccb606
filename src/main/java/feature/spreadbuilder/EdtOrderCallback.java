/*
 * Wraps an order callback so that each result is handed to DebugFlags.runOnEdt inside an
 * EdtOrderTask, which then replays it to the wrapped callback.
 */
package feature.spreadbuilder;

import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

import obtator.jutils.DebugFlags;

final class EdtOrderCallback implements OrderCallback
{
    final OrderCallback callback;

    EdtOrderCallback(OrderCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onOrder(SelectionModel order, OrderResult result)
    {
        DebugFlags.runOnEdt(new EdtOrderTask(this,order, result));
    }
}
