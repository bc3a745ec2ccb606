/*
 * Hotkey action that opens dividend editing for selected items in financial-data mode. perform
 * needs a hotkey handler from the caller window, then lets SelectionHelper apply
 * DividendsHotkeyHandler to the window's selection through EditDividendsFilter. The same filter
 * drives isEnabledFor, which needs just one matching primary item. Visibility is decided by
 * SelectionLookup.isVisible.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.IconRegistry;
import feature.selector.IconSource;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionHelper;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionOperation;

import jutils.ArrayUtils;

import trader.common.action.ActionDescriptor;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class EditDividendsAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;
    public static final ActionGroup tag = LabelKeys.EDIT_DIVIDENDS;

    /**
     * A shared instance is kept in action, while MENU_ITEM_FACTORY holds a constructor reference
     * rather than that instance.
     */
    public static final HotkeyAction action = new EditDividendsAction();
    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory MENU_ITEM_FACTORY = new HotkeyItemFactory(EditDividendsAction::new);

    @Override
    public String getTitle() {
        return tag.getLabel();
    }

    @Override
    public IconSource getSelector() {
        return IconRegistry.EDIT_DIVIDENDS;
    }


    /**
     * The filter and operation are static and shared by all instances, and the filter also decides
     * enablement, so what enables the action is what perform acts on.
     */
    private static final SelectionFilter2 dividendsFilter = new EditDividendsFilter();
    private static final SelectionOperation dividendsOperation = new DividendsHotkeyHandler(); 
    
    public EditDividendsAction() {
        super(tag, tag, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        HotkeyHandler hh = findHotkeyHandler(callerWindow);
        if (hh == null) {
        	// The log entry names the caller window, and no item is edited.
        	ArrayUtils.logError("can't find hotkey handler for [" + callerWindow + "]"); return;
        }
        SelectionHelper.of(callerWindow).apply(hh, dividendsFilter, dividendsOperation);
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
    	// One matching primary item is enough, and a selection with no match disables the action.
    	return SelectionLookup.matchesAny(context.getPrimary(), dividendsFilter);
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return SelectionLookup.isVisible(this, true, context);
    }
}
