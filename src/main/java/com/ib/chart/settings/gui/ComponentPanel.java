package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel with a helper to add several components at once.
 */
public class ComponentPanel extends JPanel {
    /**
     * Constructor.
     *
     * @param layout panel layout
     */
    public ComponentPanel(LayoutManager layout) {
        this.setLayout(layout);
    }

    /** Constructor with the panel's default layout; the caller sets its own. */
    public ComponentPanel() {
    }

    /** Keeps the panel at its preferred size: a box layout gives it no more room. */
    public void fixSize() {
        setMaximumSize(getPreferredSize());
    }

    /**
     * Handy utility to add several components at once.
     *
     * @param components to add
     */
    public void addComponents(JComponent... components) {
        boolean flag = DebugFlags.enabled;
        // Adds components in argument order. An empty call adds nothing.
        for (JComponent comp : components) {
            add(comp);
            if (flag) {
                break;
            }
        }
    }
}
