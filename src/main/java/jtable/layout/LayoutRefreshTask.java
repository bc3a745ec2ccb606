/*
 * Runnable that tells a layout model's listeners that all data changed and then repaints the
 * table, for code that queues it once the new column model is set.
 */
package jtable.layout;

/**
 * Redraws a layout table's rows once its new column model is in place.
 */
final class LayoutRefreshTask implements Runnable {
    private final LayoutTable table;
    private final LayoutTableModel model;

    LayoutRefreshTask(LayoutTable table, LayoutTableModel model) {
        this.table = table;
        this.model = model;
    }

    @Override
    public void run() {
        model.fireTableDataChanged();
        table.repaint();
    }
}
