/*
 * Declares no methods of its own; getTableCellRendererComponent is left to subclasses, which
 * return this panel for each cell.
 */
package jtable.basic;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that is a panel of several components (e.g. a label and an icon); a
 * subclass fills the panel for each cell and returns it.
 */
public abstract class PanelCellRenderer extends JPanel implements TableCellRenderer {
    private static final long serialVersionUID = 1L;
}
