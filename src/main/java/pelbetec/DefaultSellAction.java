/*
 * Default sell action, shown and enabled only when the context is not already on the sell side.
 */
package pelbetec;

import pelbetec.selection.SelectionContext;

import trader.common.action.ActionDescriptor;
import trader.common.tag.LabelKeys;

public class DefaultSellAction extends SellAction {
    public static final ActionDescriptor sellAction = new ActionDescriptor(DefaultSellAction.class, LabelKeys.DEFAULT_SELL);

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // The checks run in order: SellAction's own test, then whether the context can create
        // orders, then the side. For example, a sell-side context yields false even when the first
        // two checks pass.
        boolean b = super.isEnabledFor(context);
        if (!b) {
            return false;
        }
        b = context.getContext().canCreateOrders();
        if (!b) {
            return false;
        }
        b = context.isSellSide();
        if (!b) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return !context.isSellSide();
    }
}
