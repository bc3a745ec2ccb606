/*
 * Hotkey action that duplicates the selected orders. perform hands the caller window to
 * applyToOrders together with a DuplicateHandler and a DuplicateChecker, which decide how orders
 * are duplicated and which ones qualify. The action is always visible and is enabled only when
 * every primary item passes SelectionFilter2.DUPLICATABLE.
 */
package pelbetec;

import java.awt.Component;

import jclient.ActiveOrderFilter;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

import trader.common.action.ActionDescriptor;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class DuplicateOrderAction extends OrderHotkeyAction implements SelectionFilter {

    public static final ActionGroup tag = LabelKeys.DUPLICATE_ORDER;
	/**
	 * The descriptor uses the DUPLICATE label, while the title and constructor keys use
	 * DUPLICATE_ORDER.
	 */
	public static final ActionDescriptor action = new ActionDescriptor(DuplicateOrderAction.class, LabelKeys.DUPLICATE);
	
	/**
	 * The handler and checker are static, so every instance shares them.
	 */
	private static final OrderHotkeyHandler duplicator = new DuplicateHandler();
	private static final ActiveOrderFilter duplicateChecker = new DuplicateChecker();
	
	public DuplicateOrderAction() {
		super(tag, tag);
	}

	@Override
	public String getTitle() {
		return tag.getLabel();
	}

	@Override
	public void perform(ClientApp p_ui, Component p_rootWnd) throws HotkeyException {
		applyToOrders(p_rootWnd, duplicator, duplicateChecker);
	}

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.matchesAll(context.getPrimary(), SelectionFilter2.DUPLICATABLE);
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return true;
    }
}
