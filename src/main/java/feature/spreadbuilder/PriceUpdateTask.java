/*
 * Retries pricing an order once market data answers, by calling updatePrice with permanent false,
 * so the price is written only if one is now known.
 */
package feature.spreadbuilder;

import jclient.SelectionModel;

class PriceUpdateTask implements Runnable
{
    final SelectionModel order;
    final SpreadBuilderController controller;

    PriceUpdateTask(SpreadBuilderController controller, SelectionModel order)
    {
        this.controller = controller;
        this.order = order;
    }

    @Override
    public void run()
    {
        SpreadBuilderController.updatePriceFor(controller,order, false);
    }
}
