/*
 * Marks the button's window confirmed and hides it without disposing it.
 */
package obtator.teltelio;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import obtator.jutils.CancellableWindow;
import obtator.trader.action.ButtonAction;

/**
 * The OK button of an option dialog: closes its window as confirmed.
 */
class OkAction extends ButtonAction {

    OkAction(String label) {
        super(label);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source must be a Component; the flag is set before hiding, so a caller waiting
        // on a modal setVisible reads it after that call returns.
        Window window = SwingUtilities.getWindowAncestor((Component) e.getSource());
        if (window instanceof CancellableWindow) {
            ((CancellableWindow) window).setCancelled(false);
        }
        if (window != null) {
            window.setVisible(false);
        }
    }
}
