/*
 * Makes the popup follow the desktop frame that contains its anchor. Each frame event is first
 * filtered by holdsAnchor, then the popup is disposed on removal, placed again on activation, and
 * disposed on deactivation when dismissing is allowed.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.SwingUtilities;

import feature.desktop.DesktopFrame;
import feature.desktop.FrameListener;

/**
 * Makes the popup follow the desktop frame of its anchor: it closes when that frame is closed or
 * deactivated and is placed at its anchor again when the frame is activated.
 */
class HostListener implements FrameListener {
    final AttachedPopup popup;

    HostListener(AttachedPopup popup) {
        this.popup = popup;
    }

    /**
     * True only when there is an anchor and it sits inside the given frame, so events of other
     * frames, or events while the anchor is null, do nothing.
     */
    private boolean holdsAnchor(DesktopFrame frame) {
        Component anchor = AttachedPopup.anchorOf(popup);
        return anchor != null && SwingUtilities.isDescendingFrom(anchor, frame);
    }

    @Override
    public void frameAdded(DesktopFrame frame) {
        // another frame on the desktop: the popup stays as it is
    }

    @Override
    public void frameRemoved(DesktopFrame frame) {
        if (holdsAnchor(frame)) {
            // Removal disposes the popup even when canDismiss would refuse, because the anchor's
            // frame is gone.
            popup.dispose();
        }
    }

    @Override
    public void frameActivated(DesktopFrame frame) {
        if (holdsAnchor(frame)) {
            popup.relocate();
        }
    }

    @Override
    public void frameDeactivated(DesktopFrame frame) {
        // Unlike removal, deactivation respects canDismiss, so for example a popup whose table
        // cell is being edited survives a frame switch.
        if (holdsAnchor(frame) && popup.canDismiss()) {
            popup.dispose();
        }
    }
}
