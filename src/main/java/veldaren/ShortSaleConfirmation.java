/*
 * Static short-sale check that returns whether the located quantity covers the order. When it does
 * not, the answer comes only later, through the callback.
 */
package veldaren;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jclient.SelectionModel;
import jclient.ShortSaleSlot;

import jutils.Callback;

/**
 * Checks a short sale against the quantity located for it. When the order is larger than the
 * located quantity the user is asked (unless silent) whether to send it anyway; the answer goes to
 * the callback.
 */
public final class ShortSaleConfirmation {

    private ShortSaleConfirmation() {}

    /**
     * @return true when the located quantity covers the order's size
     */
    public static boolean confirm(SelectionModel order, ShortSaleSlot slot, Callback<Boolean> callback,
            int zones, boolean silent, String description) {
        // With no slot the result is false and the callback is not called.
        if (slot == null) return false;
        // Equal quantities count as covered.
        if (order.getQuantity() <= slot.getQuantity()) return true;
        if (silent) {
            if (callback != null) callback.onComplete(Boolean.FALSE);
            return false;
        }
        // For example, order 500, slot 300, zone quantity 150 and zones 2 give available 300 (150
        // x 2), order size 500; with one zone the bracket is left out.
        String message = description + ": " + Language.get("Short_sale_available") + " " + slot.getQuantity()
                + (zones > 1 ? " (" + slot.getZoneQuantity() + " x " + zones + ")" : "")
                + ", " + Language.get("Order_size") + " " + order.getQuantity() + ". " + Language.get("Send_anyway") + "?";
        // The dialog is posted to the event thread, so confirm returns false before the user
        // answers; the caller must wait for the callback.
        SwingUtilities.invokeLater(() -> {
            boolean yes = JOptionPane.showConfirmDialog(null, message, Language.get("Short_sale"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
            if (callback != null) callback.onComplete(yes);
        });
        return false;
    }
}
