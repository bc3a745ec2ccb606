/*
 * Forwards popup-trigger mouse events on a quote table to PopupQuotePanel.showPopup for the panel
 * it was made for.
 */
package trader.common.quote;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the popup menu of a PopupQuotePanel where the popup trigger happened on its table.
 */
class PopupMouseListener extends MouseAdapter {
    final PopupQuotePanel panel;

    PopupMouseListener(PopupQuotePanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Checked on both press and release because platforms differ in which of the two is the
        // popup trigger.
        if (event.isPopupTrigger())
            PopupQuotePanel.showPopup(this.panel, event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger())
            PopupQuotePanel.showPopup(this.panel, event);
    }
}
