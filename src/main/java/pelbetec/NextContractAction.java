/*
 * Hotkey action that replaces the selected page row's contract with the futures contract whose
 * expiry is next to it, later or earlier. perform takes the selected row and asks the contract
 * service for the underlying's futures. The listener uses pick to find the nearest expiry, then
 * updates the row on the Swing event thread. It does so only if the row is still on the page and
 * still holds the contract the request was made for.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.SwingUtilities;

import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import feature.selector.IconRegistry;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.FuturesListener;
import jclient.PageTableModel;
import jclient.RowItem;

import jutils.ArrayUtils;

/**
 * Moves the selected row of the current page to the next (or previous) contract of the same
 * underlying: the futures of the underlying are asked for, and the row takes the one whose expiry
 * comes right after (or before) the row's own.
 */
public class NextContractAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /** The ticker menu's items, in menu order: next contract, then previous. */
    public static final HotkeyAction[] ACTIONS = { new NextContractAction(true), new NextContractAction(false) };
    /** The icons of ACTIONS, index for index. */
    // guess: no art names these actions' icons; the selector's blank entry stands in
    public static final IconRegistry[] ICONS = { IconRegistry.NONE, IconRegistry.NONE };

    /**
     * True searches later expiries and false searches earlier ones; ACTIONS holds one instance of
     * each.
     */
    private final boolean m_next;

    public NextContractAction(boolean next) {
        // guess: label keys, as the other actions name theirs
        super(next ? "Next_contract" : "Previous_contract", true, ApplicationMode.FINANCIAL_DATA);
        m_next = next;
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        PageTableModel page = app.getPageModel();
        RowItem row = page == null ? null : page.selectedRow();
        Contract2 contract = row == null ? Contract2.EMPTY : row.getContract();
        // Without a contract or an expiry there is nothing to compare against, so the action
        // returns without error or request.
        if (Contract2.isEmpty(contract) || contract.getExpiry() == null) {
            return;
        }
        app.getContractService().requestFutures(contract, new FuturesListener() {
            @Override
            public void process(SecDefResponse futures) {
                // Only the search runs in the listener; the row and the table are changed only
                // inside the invokeLater block below.
                ContractDefinition d = pick(contract.getExpiry(), futures);
                if (d == null) {
                    ArrayUtils.logError("no " + getName() + " for " + contract.getDisplayName());
                    return;
                }
                Contract2 target = app.getContractFactory().create(d);
                SwingUtilities.invokeLater(() -> {
                    int index = page.indexOf(row);
                    // While the request was pending, the row may have left the page or received
                    // another contract. The index and identity checks then drop the stale result
                    // instead of overwriting the newer state.
                    if (index >= 0 && row.getContract() == contract) {
                        row.setContract(target);
                        page.fireTableRowsUpdated(index, index);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                ArrayUtils.logError(error);
            }
        });
    }

    /** The definition whose expiry is the nearest after (before, for previous) the given one; null when none. */
    private ContractDefinition pick(String expiry, SecDefResponse futures) {
        ContractDefinition best = null;
        for (ContractDefinition d : futures.getChoices()) {
            String e = d.getExpiry();
            // Expiries are compared as strings, so the order is lexicographic. Take expiry "5"
            // with choices "3", "5", "7" and "9": for next, "3" and "5" are skipped, and for
            // previous, "5", "7" and "9" are skipped.
            if (e == null || (m_next ? e.compareTo(expiry) <= 0 : e.compareTo(expiry) >= 0)) continue;
            // Keeps the smallest remaining expiry for next and the largest for previous. In the
            // example, next picks "7" over "9" and previous picks "3".
            if (best == null || (m_next ? e.compareTo(best.getExpiry()) < 0 : e.compareTo(best.getExpiry()) > 0)) best = d;
        }
        return best;
    }
}
