/*
 * Puts a table in a scroll pane that fills the panel. A non-zero preferred height replaces the
 * computed one. The maximum height is the table's own preferred height and the maximum width is
 * unbounded, so layouts may stretch the panel sideways but not taller than the table.
 */
package feature.optionhedger;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jtable.layout.LayoutTable;

/**
 * A panel for a scrolled table.
 *
 */
@SuppressWarnings("serial")
final class TableScrollPanel extends JPanel {
    private final LayoutTable table;
    private final JScrollPane scrollPane;
    private final int preferredHeight;

    private TableScrollPanel(LayoutTable table, int preferredHeight) {
        super(new BorderLayout());
        this.preferredHeight = preferredHeight;
        this.table = table;
        this.scrollPane = new JScrollPane(this.table);
        add(scrollPane, BorderLayout.CENTER);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (this.preferredHeight != 0) {
            d.height = this.preferredHeight;
        }
        return d;
    }

    @Override
    public Dimension getMaximumSize() {
        final int tableHeight = table.getPreferredSize().height;
        Dimension maxSize = new Dimension(Integer.MAX_VALUE, tableHeight);
        return maxSize;
    }

}
