/*
 * Sends mouse press, release, enter and exit events to a GradientHeaderPanel through its static
 * accessors. With state 0, each event is dropped while the panel's label is disabled, so a
 * disabled header neither reacts to hover nor acts on clicks. Only a release passes the event on;
 * a press only simulates the pressed look, and enter and exit switch the hover state.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverMouseAdapter extends MouseAdapter {

    final GradientHeaderPanel owner;

    HoverMouseAdapter(GradientHeaderPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        int flag = ActivityMonitorPanel.state;
        if (flag == 0) {
            if (!GradientHeaderPanel.accessLabel(owner).isEnabled()) return;
        }
        GradientHeaderPanel.accessSimulatePress(owner);
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        int flag = ActivityMonitorPanel.state;
        if (flag == 0) {
            if (!GradientHeaderPanel.accessLabel(owner).isEnabled()) return;
        }
        // The click is handled on release and gets the event, so the header can read its details.
        GradientHeaderPanel.accessMouseClick(owner, evt);
    }

    @Override
    public void mouseEntered(MouseEvent evt) {
        int flag = ActivityMonitorPanel.state;
        if (flag == 0) {
            if (!GradientHeaderPanel.accessLabel(owner).isEnabled()) return;
        }
        GradientHeaderPanel.accessMouseEnter(owner);
    }

    @Override
    public void mouseExited(MouseEvent evt) {
        int flag = ActivityMonitorPanel.state;
        if (flag == 0) {
            if (!GradientHeaderPanel.accessLabel(owner).isEnabled()) return;
        }
        GradientHeaderPanel.accessMouseExit(owner);
    }

}
