/*
 * Adds three close-portion items to a menu and enables them together only when four conditions
 * hold: the portfolio table is closable, the account is a trading account, rows are selected, and
 * those rows still match the CLOSE_PORTION selection filter after the table's row filter. Closing
 * runs in order: a prompt (unless a percentage is given), a confirmation, a PortionCloser run for
 * that percentage with the CLOSE_PORTION origin, and a page refresh. The actions reach the private
 * closing path through runClosePortion.
 */
package jclient.action.ui2menu;

import jalrotor.def.AccountSpec;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.TradingWindow;
import jclient.action.ActionMenu;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

import ji18n.Language;

import jutils.ArrayUtils;

import portfolio.ConfirmDialogs;
import portfolio.PortionCloser;

import trader.common.tag.LabelKeys;
import trader.order.OrderOrigin;

public class ClosePortionMenu extends ActionMenu {
    /**
     * The three item fields are assigned only in buildMenu, so updateState needs buildMenu to have
     * run first.
     */
    private JMenuItem closePortionItem;
    private JMenuItem closeSelectedItem;
    private JMenuItem closeRemainderItem;

    public ClosePortionMenu(TradingWindow client) {
        super(client, LabelKeys.CLOSE_PORTION_MENU);
    }

    @Override
    public void buildMenu() {
        super.buildMenu();
        closePortionItem = new ClosePortionAction(this, LabelKeys.CLOSE_PORTION).toMenuItem();
        closeSelectedItem = new CloseSelectedAction(this, LabelKeys.CLOSE_SELECTED).toMenuItem();
        closeRemainderItem = new CloseRemainderAction(this, LabelKeys.CLOSE_REMAINDER).toMenuItem();
        add(closePortionItem);
        add(closeSelectedItem);
        add(closeRemainderItem);
        finishMenu();
    }

    /**
     * Each check returns false on failure, so any one of them disables all three items; a null or
     * empty selection does too.
     */
    private boolean canClosePortion() {
        PageTableModel portfolioTable = getPageContext().getTable();
        if (portfolioTable == null) {
            return false;
        }
        if (!portfolioTable.getOptions().isClosable()) {
            return false;
        }
        if (!getApp().getAccountSpec().isTradingAccount()) {
            return false;
        }
        pelbetec.selection.SelectionState[] selections = getPageContext().getSelectedRows();
        if (selections == null || selections.length == 0) {
            return false;
        }
        // Selections dropped by the table's row filter are removed before matching, so only the
        // remaining rows decide.
        return SelectionLookup.matches(SelectionLookup.filter(selections, portfolioTable.getRowFilter()), SelectionFilter2.CLOSE_PORTION);
    }

    @Override
    public void updateState() {
        boolean closePortionEnabled = canClosePortion();
        closePortionItem.setEnabled(closePortionEnabled);
        closeSelectedItem.setEnabled(closePortionEnabled);
        closeRemainderItem.setEnabled(closePortionEnabled);
        super.updateState();
    }

    private void closePortion(Integer target) {
        AccountSpec account = ClientApp.getInstance().getAccountSpec();
        // A null result means the reply was empty or invalid, and nothing is closed.
        Integer percentage = promptPercentage(target);
        if (percentage == null) {
            return;
        }

        String confirmationMessage;
        if (ClientApp.getInstance().isAdvisorAccount() || ClientApp.getInstance().isMultiAccount()) {
            // the confirmation names the account the orders go to
            String accountName = TradingWindow.formatAccount(
                    ClientApp.getInstance().getAccounts().find(account.getAccountId()));
            // The localized text is used as a format pattern that receives the percentage, for
            // example 25.
            confirmationMessage = String.format(
                    Language.getStringWithArg("Close_Portion_Of_Selected_Sure_FA", accountName),
                    percentage);
        }
        else {
            confirmationMessage = String.format(
                    Language.getString("Close_Portion_Of_Selected_Sure"),
                    percentage);
        }

        if (!ConfirmDialogs.confirm(confirmationMessage)) {
            return;
        }

        // The account passed here comes from ClientApp.getInstance(), the same source used for the
        // confirmation text.
        new PortionCloser(getPageContext().getTable(), getFrame(), account, percentage, OrderOrigin.CLOSE_PORTION).execute();

        getFrame().refreshPage();
    }

    /**
     * A non-null target is returned as is, without the 1 to 100 check. For null, the prompt starts
     * at 50. An empty reply returns null without a message. A reply of "abc" or "150" shows the
     * range error and returns null, and "25" returns 25.
     */
    private Integer promptPercentage(Integer target) {
        if (target == null) {
            String reply = ArrayUtils.promptInput(getFrame(),
                    Language.getString("enter_percentage"),
                    "50");
            if (ArrayUtils.isNotEmpty(reply)) {
                try {
                    target = new Integer(reply);
                }
                catch (NumberFormatException nfe) {
                    // reported below as out of range
                }

                if (target == null || target < 1 || target > 100) {
                    String title = LabelKeys.PERCENTAGE_RANGE_ERROR.getText();
                    ArrayUtils.showRangeError(getFrame(),
                            title,
                            "1",
                            "100");
                    target = null;
                }
            }
        }
        return target;
    }

    /** Lets the menu's actions close a portion (null: the user is asked for the percentage). */
    static void runClosePortion(ClosePortionMenu menu, Integer target) {
        menu.closePortion(target);
    }
}
