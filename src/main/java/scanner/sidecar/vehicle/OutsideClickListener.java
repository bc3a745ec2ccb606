/*
 * Listens to AWT events app-wide and acts only on mouse releases that land outside the given
 * ScannerColumnPanel. When such a release happens while that panel's filter box is toggled, it
 * queues a FilterStateRefresher through ArrayUtils.invokeLater instead of running it inline.
 */
package scanner.sidecar.vehicle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jutils.ArrayUtils;

class OutsideClickListener implements AWTEventListener {
    final ScannerColumnPanel popup;


    OutsideClickListener(ScannerColumnPanel popup) {
        this.popup = popup;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        if (!(event instanceof MouseEvent)){
            return;
        }

        MouseEvent ev = (MouseEvent) event;
        int id = ev.getID();
        // Only releases count, so a press-drag-release is judged by where the mouse ends up.
        if (id != MouseEvent.MOUSE_RELEASED) {
            return;
        }

        Component source = ev.getSource() instanceof Component ? (Component) ev.getSource() : null;
        // A null or non-Component source leaves top null, which counts as a click outside the
        // panel.
        Component top = source != null ? (Component) SwingUtilities.getAncestorOfClass(popup.getClass(), source) : null;

        if (top != popup && ScannerColumnPanel.filterBoxOf(popup).isToggled()) {
            ArrayUtils.invokeLater(new FilterStateRefresher(this));
        }
    }

}
