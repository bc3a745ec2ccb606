/*
 * Turns a left-button mouse release into an actionPerformed call on the wrapped listener. Releases
 * of other buttons are dropped.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ListenerMouseAdapter extends MouseAdapter {
    final ActionListener listener;
    final SectionPanel header;

    ListenerMouseAdapter(SectionPanel header, ActionListener listener) {
        this.header = header;
        this.listener = listener;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e))
            return;

        // A null listener makes every release a no-op. The event passed is null, so the listener
        // must not read it.
        if (listener != null)
            listener.actionPerformed(null);
    }
}
