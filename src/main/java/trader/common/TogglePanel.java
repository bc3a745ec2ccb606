/*
 * A BorderLayout panel with the toggle button on top and the content below it. A
 * ToggleActionListener is registered on the button. refresh makes the button's selection and the
 * content's visibility follow the on flag, then lays out and repaints. The package-level static
 * setOn only stores the flag, so it must be followed by refresh for the change to show.
 */
package trader.common;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * A panel whose content is switched on and off by a button above it: each click flips the state
 * and the content shows while it is on.
 */
public class TogglePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final AbstractButton toggle;
    private final Component content;
    private boolean on;

    public TogglePanel(AbstractButton toggle, Component content, boolean on) {
        super(new BorderLayout());
        this.toggle = toggle;
        this.content = content;
        this.on = on;
        add(toggle, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        toggle.addActionListener(new ToggleActionListener(this));
        // The first refresh makes the button and the content match the given starting state.
        refresh();
    }

    public boolean isOn() {
        return on;
    }

    private void refresh() {
        toggle.setSelected(on);
        content.setVisible(on);
        // Revalidating is needed because hiding or showing the content changes the panel's
        // preferred size.
        revalidate();
        repaint();
    }

    static void setOn(TogglePanel panel, boolean on) {
        // Stores the flag only; nothing changes on screen until refresh runs.
        panel.on = on;
    }

    static boolean isOn(TogglePanel panel) {
        return panel.on;
    }

    static void refresh(TogglePanel panel) {
        panel.refresh();
    }
}
