/*
 * A panel that lines toolbar controls up from the left in the toolbar colour.
 */
package veldaren.plaf;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Row of a window's toolbar controls, left aligned on the toolbar background; subclasses may lay
 * their controls out otherwise.
 */
public class ToolbarPanel extends JPanel {

    public ToolbarPanel() {
        // Two pixels between controls, none above or below them.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        setBackground(TabPaneUi.getToolbarBackground());
    }
}
