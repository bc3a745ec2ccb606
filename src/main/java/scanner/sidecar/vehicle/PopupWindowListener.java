/*
 * Window listener on a filter popup: whenever the window is deactivated, for any reason, the popup
 * is disposed, releasing its native resources, instead of only being hidden.
 */
package scanner.sidecar.vehicle;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the industry popup when it loses the focus (a click elsewhere).
 */
class PopupWindowListener extends WindowAdapter {
    final FilterPopupWindow popup;

    PopupWindowListener(FilterPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        // guess: the popup closes like the other attached popups when focus moves away
        popup.dispose();
    }
}
