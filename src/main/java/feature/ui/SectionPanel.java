/*
 * A plain panel with the layout it is given, which a page shows or hides as one block.
 */
package feature.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A section of a settings page: one block of fields that the page shows or hides as a whole.
 */
public class SectionPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public SectionPanel(LayoutManager layout) {
        super(layout);
    }
}
