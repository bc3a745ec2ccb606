/*
 * Default buy action, shown and enabled only when the context is not already on the buy side.
 */
package pelbetec;

import pelbetec.selection.SelectionContext;

import trader.common.action.ActionDescriptor;
import trader.common.tag.LabelKeys;

public class DefaultBuyAction extends BuyAction {
    public static final ActionDescriptor buyAction = new ActionDescriptor(DefaultBuyAction.class, LabelKeys.DEFAULT_BUY);
    
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // The checks run in order: BuyAction's own test, then whether the context can create
        // orders, then the side. For example, a buy-side context yields false even when the first
        // two checks pass.
        boolean b = super.isEnabledFor(context);
        if (!b) {
            return false;
        }
        b = context.getContext().canCreateOrders();
        if (!b) {
            return false;
        }
        b = context.isBuySide();
        if (!b) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return !context.isBuySide();
    }

}
