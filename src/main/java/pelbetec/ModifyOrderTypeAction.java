/*
 * A hotkey action that passes the active component's selection callback to that component's hotkey
 * handler. It is enabled only when the primary selection is made up of orders and no submitted
 * order among them is refused a type change by the order manager's type rules. execute looks up
 * both the handler and the callback from the same component, and does nothing but log an error
 * unless both are found.
 */
package pelbetec;

import java.awt.Component;

import jclient.ClientApp;
import jclient.SelectionModel;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionTypes;

import jutils.Utils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * An action which allows the user to modify the order type of the selected
 * orders. It is able to handle multiple selected orders.
 */
public class ModifyOrderTypeAction
	extends OrderHotkeyAction
	implements SelectionFilter
{
	public static ActionGroup tag = LabelKeys.MODIFY_ORDER_TYPE;


	@Override
	public String getDisplayName()
	{
		return tag.getText();
	}

    @Override
    public void execute(ClientApp clientApp, Component activeComponent)
    {
        HotkeyHandler hotkeyHandler = getHotkeyHandler(activeComponent);
        SelectionCallback selectionCallback = getSelectionCallback(activeComponent);
        // Both objects are required because the handler runs the callback against the current
        // selection.
        if (hotkeyHandler != null && selectionCallback != null)
        {
            hotkeyHandler.runWithSelection(selectionCallback);
            return;
        }
        Utils.logError("can't find hotkey handler");
    }

	public ModifyOrderTypeAction()
    {
        super(tag, tag);
    }

	@Override
	public boolean isEnabledForSelection(SelectionContext selection)
	{
        SelectionState ss[] = selection.getPrimary();
        int i = 0;
        // The whole primary selection must match the order type before any single order is
        // checked; a mixed or non-order selection disables the action.
        if (SelectionLookup.matches(selection.getPrimary(), SelectionTypes.ORDER))
        {
            for (; i < ss.length; i++)
            {
                SelectionModel order = ss[i].getOrder();
                // Only submitted orders are checked against the type rules, so unsubmitted orders
                // and null entries never disable the action.
                if (order != null && order.isSubmitted()
                    && (!getClient().getOrderManager().getOrderTypeRules().allowsTypeChange(order)))
                {
                    return false;
                }
            } // endfor int i = 0
            return true;
        }
		return false;
	}


	@Override
	public boolean isShownForSelection(SelectionContext selection)
	{
		return true;
	}
}
