/*
 * Sets the scroll bars' unit increments from the constructor's steps, and remembers the look's
 * border so it can be removed and restored.
 */
package jtable.basic;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;

/**
 * A scroll pane for a table that scrolls by the given steps: vertically by one row's height,
 * horizontally by a column step.
 */
public class TableScrollPane extends JScrollPane {
    private static final long serialVersionUID = 1L;

    private final Border defaultBorder;

    public TableScrollPane(JTable table, int verticalStep, int horizontalStep) {
        super(table);
        getVerticalScrollBar().setUnitIncrement(verticalStep);
        getHorizontalScrollBar().setUnitIncrement(horizontalStep);
        // Read after super has installed the look's border, which setBorderVisible(true) puts
        // back.
        defaultBorder = getBorder();
    }

    /** Shows or hides the pane's border. */
    public void setBorderVisible(boolean visible) {
        setBorder(visible ? defaultBorder : null);
    }
}
