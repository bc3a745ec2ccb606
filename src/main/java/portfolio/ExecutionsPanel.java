/*
 * Shows executions in a table whose row sorter is driven from a SortSettings observable. Each
 * setter notifies a SortKeyObserver built with this panel, and Sorter turns its keys and order
 * into Swing sort keys. Sorter keeps the last keys and order and rebuilds the whole sort key list
 * on every change, so setting either replaces the previous sort.
 */
package portfolio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

import talrenex.ExecSortKey;
import talrenex.ExecTable;
import talrenex.ExecTableModel;
import talrenex.ExecTableColumnMgr;

/**
 * The executions of the portfolio page: the session's executions in a table sorted by up to three
 * keys of the panel's sort settings (SortKeyObserver applies them when the settings change); the
 * settings' order turns every key's direction around when descending.
 */
// guess: a sort key's column id is the column's index in the executions table model
public class ExecutionsPanel extends JPanel {

    /** Sorts the table by the keys given. */
    public static class Sorter {
        private final TableRowSorter<ExecTableModel> rowSorter;
        /**
         * Starts empty, so the table stays unsorted until keys are set.
         */
        private ExecSortKey[] keys = new ExecSortKey[0];
        private SortOrder order = SortOrder.ASCENDING;

        Sorter(TableRowSorter<ExecTableModel> rowSorter) {
            this.rowSorter = rowSorter;
        }

        public void setKeys(ExecSortKey[] keys) {
            this.keys = keys;
            apply();
        }

        void setOrder(SortOrder order) {
            this.order = order;
            apply();
        }

        private void apply() {
            List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            for (ExecSortKey key : keys) {
                // Null keys and keys naming a column outside the model are skipped rather than
                // failing: with five columns, a key for column 7 is dropped.
                if (key == null || key.getColumnId() < 0 || key.getColumnId() >= rowSorter.getModel().getColumnCount()) {
                    continue;
                }
                // A key keeps its direction under ascending order and flips under descending. An
                // ascending key becomes DESCENDING when the order is DESCENDING, and a descending
                // key becomes ASCENDING.
                boolean ascending = key.isAscending() == (order != SortOrder.DESCENDING);
                sortKeys.add(new RowSorter.SortKey(key.getColumnId(), ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING));
            }
            // An empty list makes the sorter fall back to model order.
            rowSorter.setSortKeys(sortKeys);
        }
    }

    /** The keys 1-3 the executions are sorted by, and the order; observers hear each change. */
    public static class SortSettings extends Observable {
        /**
         * Four slots, indexed directly by setKey and getKey; an index outside 0 to 3 throws
         * ArrayIndexOutOfBoundsException.
         */
        private final ExecSortKey[] keys = new ExecSortKey[4];
        private SortOrder order = SortOrder.ASCENDING;

        public ExecSortKey getKey(int index) {
            return keys[index];
        }

        public void setKey(int index, ExecSortKey key) {
            keys[index] = key;
            // setChanged must come before notifyObservers, or Observable calls no observer.
            setChanged();
            notifyObservers();
        }

        public SortOrder getOrder() {
            return order;
        }

        public void setOrder(SortOrder order) {
            this.order = order;
            setChanged();
            notifyObservers();
        }
    }

    private final ExecTable table;
    private final Sorter sorter;
    private final SortSettings settings = new SortSettings();

    public ExecutionsPanel() {
        super(new BorderLayout());
        ExecTableModel model = new ExecTableModel(new ExecTableColumnMgr(), null);
        table = new ExecTable(model);
        TableRowSorter<ExecTableModel> rowSorter = new TableRowSorter<ExecTableModel>(model);
        table.setRowSorter(rowSorter);
        sorter = new Sorter(rowSorter);
        settings.addObserver(new SortKeyObserver(this));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public SortSettings getSortSettings() {
        return settings;
    }

    public ExecTable getTable() {
        return table;
    }

    static Sorter sorter(ExecutionsPanel panel) {
        return panel.sorter;
    }

    static SortSettings sortSettings(ExecutionsPanel panel) {
        return panel.settings;
    }

    static void setOrder(ExecutionsPanel panel, SortOrder order) {
        panel.sorter.setOrder(order);
    }
}
