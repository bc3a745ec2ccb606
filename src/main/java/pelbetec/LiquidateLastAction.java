/*
 * Tracks which positions are marked to be liquidated last, in a static thread-safe set of contract
 * ids. perform flips the mark of each selected contract and sends the new state to the server.
 * setLiquidateLast lets the portfolio update the set from what it sends. getMenuText picks the
 * menu label from the set, so menus always match the latest local state.
 */
package pelbetec;

import java.awt.Component;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionState;

import trader.common.tag.ActionGroup;

/**
 * Marks the positions of the selected contracts to be liquidated last, or clears the mark of
 * those already marked, and sends the mark to the server. Positions are known by their contract id;
 * the portfolio sorts by the mark.
 */
public class LiquidateLastAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /**
     * MARK's text labels the menu for an unmarked contract and UNMARK's for a marked one.
     */
    private static final ActionGroup MARK = new ActionGroup("Liquidate_last");
    private static final ActionGroup UNMARK = new ActionGroup("Cancel_liquidate_last");

    /** Contract ids of the positions marked to be liquidated last. */
    private static final Set<Long> s_marked = ConcurrentHashMap.newKeySet();

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory ITEM_FACTORY = new HotkeyItemFactory(LiquidateLastAction::new);

    public LiquidateLastAction() {
        super(MARK, MARK, ApplicationMode.TRADING);
    }

    /** @return true when the position of that contract id is marked to be liquidated last */
    public static boolean isLiquidateLast(long positionId) {
        return s_marked.contains(positionId);
    }

    /** Sets or clears the mark of the positions of these contract ids (comma-separated), as the portfolio sends it. */
    public static void setLiquidateLast(String positionIds, boolean set) {
        for (String id : positionIds.split(",")) {
            if (!id.trim().isEmpty()) {
                // Ids are trimmed and blank pieces are skipped, so " 12, ,34" gives 12 and 34. A
                // non-numeric piece throws NumberFormatException partway through, and the ids
                // before it stay applied.
                if (set) s_marked.add(Long.valueOf(id.trim())); else s_marked.remove(Long.valueOf(id.trim()));
            }
        }
    }

    /** @return the text of the menu item for the contract: mark it, or clear its mark */
    public static String getMenuText(Contract2 contract) {
        // A null contract reads as unmarked, so the menu offers to mark it.
        return (contract != null && isLiquidateLast(contract.getConid()) ? UNMARK : MARK).getText();
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        for (SelectionState state : lookupSelectionState(c)) {
            Contract2 contract = state.getTicker();
            // Selected rows without a contract are skipped.
            if (Contract2.isEmpty(contract)) {
                continue;
            }
            long id = contract.getConid();
            // remove tells whether the id was marked. For an unmarked id 42 it returns false, so
            // set is true and 42 is added. A second run removes 42 and sends false.
            boolean set = !s_marked.remove(id);
            if (set) {
                s_marked.add(id);
            }
            // The trailing comma gives the comma-separated list form, such as "42,".
            jalrotor.portfolio.PortfolioTable.sendLastLiquadateRequest(id + ",", set); // the server keeps the mark, as the portfolio's menu sends it
        }
    }
}
