/*
 * Listener that checkPosition passes to submit: a fill empties the combo's legs, and a cancel
 * changes nothing.
 */
package feature.spreadbuilder;

import jclient.SelectionModel;

import trader.order.OrderListener;

class OrderEventListener implements OrderListener
{
    final SpreadBuilderController controller;

    OrderEventListener(SpreadBuilderController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onFilled(SelectionModel order)
    {
        controller.getCombo().clearLegs();
    }

    @Override
    public void onCancelled(SelectionModel order)
    {
    }
}
