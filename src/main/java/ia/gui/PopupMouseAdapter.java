/*
 * Shows one popup menu at the mouse point on the platform popup trigger. It checks both press and
 * release, because platforms differ on which event triggers the popup. The subclass hook
 * showPopupAt runs before the menu is shown.
 */
package ia.gui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public abstract class PopupMouseAdapter extends MouseAdapter {

    private JPopupMenu popupMenu;

    public PopupMouseAdapter(JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public void mousePressed(MouseEvent e) { showPopup(e); }

    @Override
    public void mouseReleased(MouseEvent e) { showPopup(e); }

    protected void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopupAt(e.getComponent());
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    protected abstract void showPopupAt(Component component);
}
