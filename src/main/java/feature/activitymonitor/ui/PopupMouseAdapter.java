/*
 * Checks for the popup trigger on both mouse press and release, since which of the two is the
 * trigger depends on the platform, and asks OrdersPanel's popup handler to show the popup.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Mouse listener to notify when popup needs to be shown
class PopupMouseAdapter extends MouseAdapter {

    final OrdersPanel owner;

    PopupMouseAdapter(OrdersPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        mouseReleased(event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            OrdersPanel.getPopupHandler(owner).showPopup(event);
        }
    }

}
