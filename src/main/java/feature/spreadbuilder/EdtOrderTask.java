/*
 * Carries one order and its result from an EdtOrderCallback; when it runs, it replays both to the
 * callback that owner wraps, unchanged.
 */
package feature.spreadbuilder;

import jclient.SelectionModel;

import trader.order.OrderResult;

class EdtOrderTask implements Runnable
{
    final SelectionModel order;
    final OrderResult result;
    final EdtOrderCallback owner;

    EdtOrderTask(EdtOrderCallback owner, SelectionModel order, OrderResult result)
    {
        this.owner = owner;
        this.order = order;
        this.result = result;
    }

    @Override public void run()
    {
        owner.callback.onOrder(order, result);
    }
}
