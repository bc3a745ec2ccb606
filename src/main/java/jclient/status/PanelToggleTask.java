/*
 * Runnable that adds a panel to the centre of a container or removes it, then lays out and
 * repaints the owning window button panel.
 */
package jclient.status;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Puts a panel of the window button panel into its container, or takes it out, on the event
 * thread; the button panel is laid out again.
 */
class PanelToggleTask implements Runnable {
    final WindowButtonPanel owner;
    final boolean visible;
    final JPanel container;
    final JPanel panel;

    PanelToggleTask(WindowButtonPanel owner, boolean visible, JPanel container, JPanel panel) {
        this.owner = owner;
        this.visible = visible;
        this.container = container;
        this.panel = panel;
    }

    @Override
    public void run() {
        if (visible) {
            // The ancestor check keeps a panel that is already inside the container from being
            // added again.
            if (!container.isAncestorOf(panel)) {
                container.add(panel, BorderLayout.CENTER);
            }
        } else {
            container.remove(panel);
        }
        // The owner, not just the container, is revalidated and repainted so the whole button
        // panel takes the change.
        owner.revalidate();
        owner.repaint();
    }
}
