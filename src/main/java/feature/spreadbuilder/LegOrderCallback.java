/*
 * Receives the order created for the controller's current target and, while it is still the
 * pending callback, prices it, gives it the action of the leg it was made for, and installs it as
 * the controller's settings.
 */
package feature.spreadbuilder;

import jclient.SelectionModel;

import jfix.LegInfo;

import trader.order.OrderCallback;
import trader.order.OrderResult;

class LegOrderCallback implements OrderCallback
{
    final LegInfo price;
    final SpreadBuilderController controller;

    LegOrderCallback(SpreadBuilderController controller, LegInfo price)
    {
        this.controller = controller;
        this.price = price;
    }

    @Override
    public void onOrder(SelectionModel order, OrderResult result)
    {
        // Only the latest callback gets through: updateOrderContract makes a new LegOrderCallback
        // for each placement, so the results of earlier placements fail this identity check and
        // are dropped.
        if (SpreadBuilderController.getPendingOrder(controller) == this)
        {
            // Read before setSettings, so that the order it replaces can still be compared and
            // removed below.
            SelectionModel previous = controller.getSettings();
            // With permanent true, updatePrice also writes Double.MAX_VALUE and requests a
            // midpoint when no price is known.
            SpreadBuilderController.updatePriceFor(controller,order, true);
            // For a single ratio-one leg this is that leg's action; for the combo contract, price
            // holds LegInfo.DEFAULT.
            order.setAction(price.getAction());
            controller.setSettings(order);
            // the order made for an earlier pass, never sent, leaves the session with its place here
            if (previous != order && !SelectionModel.isEmpty(previous) && previous.getOrderId() == 0)
                jclient.ClientApp.getInstance().getOrderManager().remove(previous);
        }
    }
}
