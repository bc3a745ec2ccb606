/*
 * Thin wrapper over one JPanel that adds components and key listeners to it. HotkeyListener
 * reaches the same panel through getPanel.
 */
package feature.configure.order.attached;

import java.awt.Component;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

/**
 * Fills the panel of an attached-order row: components are added to it, key listeners hear its
 * keys.
 */
public class PanelBuilder {
    private final JPanel panel;

    public PanelBuilder(JPanel panel) {
        this.panel = panel;
    }

    public JPanel getPanel() {
        return panel;
    }

    public void add(Component component) {
        panel.add(component);
    }

    /**
     * The overload is chosen by argument type: a KeyListener is registered on the panel, not added
     * as a child.
     */
    public void add(KeyListener listener) {
        panel.addKeyListener(listener);
    }
}
