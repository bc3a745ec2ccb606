/*
 * A mouse listener that forwards press and release events to its menu's showFor whenever the event
 * is the popup trigger, since platforms fire the trigger on one or the other.
 */
package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a window popup menu when the platform's popup trigger is pressed or released. */
class WindowPopupMouseHandler extends MouseAdapter {

    private final WindowPopupMenu m_menu;

    WindowPopupMouseHandler(WindowPopupMenu menu) {
        m_menu = menu;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            m_menu.showFor(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            m_menu.showFor(e);
        }
    }
}
