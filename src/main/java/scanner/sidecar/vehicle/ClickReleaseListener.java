/*
 * On a left-button release, asks the section's host for its template host and reloads it; releases
 * of other buttons are ignored.
 */
package scanner.sidecar.vehicle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ClickReleaseListener extends MouseAdapter {
    final SectionPanel header;

    ClickReleaseListener(SectionPanel header) {
        this.header = header;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e))
            return;
        header.getHost().getTemplateHost().reload();
    }
}
