/*
 * Repositions a GradientHeaderPanel whenever any ancestor of its table moves or resizes, so the
 * strip stays over the table.
 */
package feature.activitymonitor.ui;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

import javax.swing.JTable;

/** Keeps a header strip placed over its table while the table's ancestors move or resize. */
class TableBoundsListener implements HierarchyBoundsListener {
    final GradientHeaderPanel panel;
    final JTable table;

    TableBoundsListener(GradientHeaderPanel panel, JTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public void ancestorMoved(HierarchyEvent e) {
        place();
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        place();
    }

    /**
     * Both events lead here. The bounds come from GradientHeaderPanel.accessComputeBounds for the
     * panel and table, then revalidate and repaint lay out and draw the strip at its new place.
     */
    private void place() {
        panel.setBounds(GradientHeaderPanel.accessComputeBounds(panel, table));
        panel.revalidate();
        panel.repaint();
    }
}
