/*
 * Turns key releases on the portfolio list into calls on the owning panel, and ignores every key
 * other than ENTER and DELETE. It acts on key release, not key press.
 */
package ia.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// ENTER opens the selected entry, DELETE removes it
class ComboKeyAdapter extends KeyAdapter {

    final PortfolioListPanel panel;

    ComboKeyAdapter(PortfolioListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.openSelected();
            return;
        }
        if (event.getKeyCode() == KeyEvent.VK_DELETE) {
            panel.deleteSelected();
        }
    }
}
