/*
 * Opens the panel's selected entry on a double click; clicks counted as one, or as three or more,
 * are ignored.
 */
package ia.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickAdapter extends MouseAdapter {

    final PortfolioListPanel panel;

    DoubleClickAdapter(PortfolioListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount()==2) {
            panel.openSelected();
        }
    }
}
