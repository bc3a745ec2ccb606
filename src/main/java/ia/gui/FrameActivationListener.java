/*
 * Calls the portfolio list panel's refresh each time the internal frame it listens to becomes the
 * active frame.
 */
package ia.gui;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FrameActivationListener extends InternalFrameAdapter {

    final PortfolioListPanel panel;

    FrameActivationListener(PortfolioListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
        panel.refresh();
    }
}
