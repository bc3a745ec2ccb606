/*
 * Builds the neutral-combo menu item by wrapping an open-combo-dialog action in an alert menu item
 * under a fixed action group, and decides which contracts the item applies to. The class holds
 * only static members and cannot be instantiated.
 */
package feature.combo.neutral;

import javax.swing.JMenuItem;

import jclient.Contract2;
import jclient.MenuSource;

import pelbetec.OpenComboDialogAction;

import trader.action.AlertMenuItem;
import trader.common.tag.ActionGroup;

/**
 * The neutral combo item of the ticker menu: opens the combo dialog on the selected contract, to
 * build a combo hedged against it; offered for options and their underlyings.
 */
public final class NeutralMenus {

    private static final ActionGroup NEUTRAL_COMBO = new ActionGroup("Neutral_combo");

    private NeutralMenus() {
    }

    /** A null source: the item acts on the current selection. */
    public static JMenuItem createMenuItem(MenuSource source) {
        return new AlertMenuItem(source, new OpenComboDialogAction(), NEUTRAL_COMBO).getMenuItem();
    }

    public static boolean isApplicable(Contract2 contract) {
        // The emptiness test comes first, so getSecType is never called on an empty contract.
        return !Contract2.isEmpty(contract) && (contract.getSecType().isOption() || contract.getSecType().isStockOrWarrant());
    }
}
