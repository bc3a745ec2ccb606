/*
 * Wraps one sparse table in a see-through BorderLayout panel with the table filling the centre,
 * and remembers the layout model for getEntry.
 */
package veldaren.table.sparse;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel holding a sparse table laid out by an entry's column layout.
 */
public class SparsePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final SparseLayoutModel entry;

    public SparsePanel(SparseLayoutModel entry, SparseTable table) {
        super(new BorderLayout());
        this.entry = entry;
        setOpaque(false);
        add(table, BorderLayout.CENTER);
    }

    public SparseLayoutModel getEntry() {
        return entry;
    }
}
