/*
 * Hotkey action and static helpers that ask the user for a CUSIP and store it on a contract.
 * enterCusip prompts only when the contract reports that it needs one, then hands the entered text
 * to PMCusip.setCusip with the table model and envelope. The static perform adapts a general
 * Contract and TableModel to that call. The hotkey perform applies CusipOperation to the selection
 * through CusipFilter, and the same filter controls both enablement and visibility.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract;
import jclient.Contract2;

import jcolumn.pm.PMCusip;

import talrenex.Envelope;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionHelper;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionOperation;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.action.ActionDescriptor;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class EnterCusipAction extends HotkeyAction implements SelectionFilter {
    public static final ActionGroup tag = LabelKeys.ENTER_CUSIP;

    public static final HotkeyAction action = new EnterCusipAction();
    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory MENU_ITEM_FACTORY = new HotkeyItemFactory(EnterCusipAction::new);
    
    private static final SelectionFilter2 cusipFilter = new CusipFilter();
    private static final SelectionOperation cusipOperation = new CusipOperation(); 

    /**
     * Contracts that don't need a CUSIP are skipped without a prompt. The dialog starts with empty
     * text, and whatever inputString returns is passed straight to setCusip.
     */
    public static void enterCusip(Contract2 contract, AbstractTableModel model, Envelope envelope) {
        if (contract.needsCusip()) {
            String cusip = ArrayUtils.inputString(ClientApp.getMainFrame(),
                    Language.getText("Enter_cusip_for", contract.getDisplayName()), "");
            PMCusip.setCusip(contract, cusip, model, envelope);
        }
    }

    /**
     * enterCusip for a contract held as a Contract; the table is redrawn when it is an
     * AbstractTableModel. The dialog opens on the main frame as enterCusip's does.
     */
    public static void perform(Contract contract, TableModel model, Component parent) {
        // Other Contract types do nothing. A model that is not an AbstractTableModel is passed as
        // null, and no envelope is given.
        if (contract instanceof Contract2) {
            enterCusip((Contract2) contract, model instanceof AbstractTableModel ? (AbstractTableModel) model : null, null);
        }
    }

    @Override
    public String getTitle() {
        return tag.getLabel();
    }

    public EnterCusipAction() {
        super(tag, tag, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        HotkeyHandler hh = findHotkeyHandler(callerWindow);
        if (hh == null) {
        	// Without a handler the log names the caller window and no contract is prompted for.
        	ArrayUtils.logError("can't find hotkey handler for [" + callerWindow + "]"); return;
        }
        SelectionHelper.of(callerWindow).apply(hh, cusipFilter, cusipOperation);
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
    	// Enablement and visibility use the same test, so the action is shown only when at least
    	// one primary item passes CusipFilter, and it is then also enabled.
    	return SelectionLookup.matchesAny(context.getPrimary(), cusipFilter);
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return SelectionLookup.matchesAny(context.getPrimary(), cusipFilter);
    }

}
