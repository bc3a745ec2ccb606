/*
 * Adds per-order operations to dispatching, which a hotkey target applies to each selected order.
 * The core operations must be implemented. The window-specific ones have default bodies that only
 * log a warning naming the operation, so an implementation overrides only the ones its window
 * supports and the rest fail softly instead of throwing.
 */
package trader.common.hotkey;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionState;

/**
 * The order operations that hotkeys apply to each selected order.
 */
public interface HotkeyProcessor extends HotkeyManager {

    ClientApp getClient();

    void cancelOrder(SelectionModel order);

    void deactivateOrder(SelectionModel order);

    void duplicateOrder(SelectionModel order);

    void addAutoStop(SelectionModel order);

    void clearOrder(SelectionModel order);

    void deleteOrder(SelectionModel order);

    void replaceOrder(SelectionModel order);

    void lockItem(SelectionModel order);

    // The operations below belong to particular windows, which override them; elsewhere the
    // hotkey is logged as not available there.

    /** Applies the window's quote action to the selected item. */
    default void applyQuoteAction(SelectionModel item) {
        notAvailable("The quote action");
    }

    /** Shows the position of the item's contract. */
    default void showPosition(SelectionModel item) {
        notAvailable("Showing the position");
    }

    /** Applies the hotkey to the row of the contract, open or closed. */
    default void applyToContract(Contract2 contract) {
        notAvailable("This hotkey");
    }

    /** Applies the hotkey to the row of a contract that is not closed. */
    default void applyToOpenContract(Contract2 contract) {
        notAvailable("This hotkey");
    }

    /** Carries out the hotkey for one selected entry, on the event thread. */
    default void processEntry(SelectionState entry) {
        notAvailable("This hotkey");
    }

    /**
     * A private interface method shared by the defaults, so every refusal reads the same way, e.g.
     * "The quote action is not available in this window".
     */
    private static void notAvailable(String what) {
        ArrayUtils.logWarning(what + " is not available in this window");
    }
}
