/*
 * Hotkey action that opens a buy or sell ticket for the selected items, with the side fixed at
 * construction as '1' for buy or '2' for sell. perform needs both a hotkey handler and a selection
 * callback from the root window. It resolves the callback's items against the window group and
 * hands them, with the side, to createTicket. isEnabledFor and isVisibleFor hide the action when
 * the context is already on the action's own side, and the static createMenuItem builds the menu
 * entry for either side.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionHelper;

import ji18n.Language;

import belvalio.WindowGroup;

import veldaren.HotkeyMenuItem;

import trader.action.AlertMenuItem;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.LabelKeys;

public class CreateTicketAction extends HotkeyAction implements SelectionFilter {
	private char m_side; 

	public CreateTicketAction(char p_side) {
		// Any side other than '1' gets the sell-ticket label key.
		super(	p_side == '1' ? LabelKeys.CREATE_BUY_TICKET : LabelKeys.CREATE_SELL_TICKET, ApplicationMode.TRADING);
		m_side = p_side;
	}

	@Override
	public void perform(ClientApp p_ui, Component p_rootWnd) {
	    HotkeyHandler hh = findHotkeyHandler(p_rootWnd); 
	    SelectionCallback selection = findSelectionCallback(p_rootWnd);
	    // If either lookup is missing, the call does nothing and logs nothing.
	    if (hh == null || selection == null) {
	    	return;
	    }
	    WindowGroup settings = WindowGroup.fromComponent(p_rootWnd);
	    hh.createTicket(SelectionHelper.resolve(selection.getItems(), settings), m_side);
	}

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // Only the first primary item's tradability is checked, and an empty selection disables
        // the action.
        if (!(context.getPrimary().length > 0 && context.getPrimary()[0].isTradable())) {
            return false;
        }
        // Apart from the side match, the analyst-actions context also disables the action,
        // although it may still be visible there.
        return !matchesSide(context) && context.getContext() != Context.ANALYST_ACTIONS; 
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return !matchesSide(context);
    }
    
    // '1' is the buy side, '2' the sell side
    private boolean matchesSide(SelectionContext context) {
        if ((m_side == '1' && (context.isBuySide())) || (m_side == '2' && context.isSellSide())) {
            return true;
        }
        return false;
    }
    
	public static JMenuItem createMenuItem(HotkeyMgr mgr, char side) {
		// '1' means buy, any other value means sell
		side = side == '1' ? (char) 1 : (char) 0;
		boolean buy = side != 0;
		String title = Language.getText(buy ? "Buy" : "Sell");
		String text = Language.getText("Create_Ticket", title);
		CreateTicketAction action = buy ? new CreateBuyTicketAction() : new CreateSellTicketAction(); 
		AlertMenuItem menuItem = new AlertMenuItem(mgr, action, text);
		// The class given to HotkeyMenuItem matches the action instance built above, so the hotkey
		// wrapper and the alert item refer to the same side.
		Class c = buy ? CreateBuyTicketAction.class : CreateSellTicketAction.class; 
		HotkeyMenuItem hotkeyItem = new HotkeyMenuItem(menuItem, mgr, c);
		return hotkeyItem;
	}

}
