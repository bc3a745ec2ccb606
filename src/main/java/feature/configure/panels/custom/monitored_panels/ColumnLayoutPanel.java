/*
 * Non-instantiable holder of LayoutWrapper, a Layout seeded with a table's columns that also keeps
 * a copy of them taken at construction. Edits change the layout's live column list. restoreColumns
 * rewinds that list to the copy and notifies observers, and columnIndexes maps a layout's columns
 * back to positions in the copy.
 */
package feature.configure.panels.custom.monitored_panels;

import java.util.Observer;

import jcolumn.Columns;
import jcolumn.Layout;

import jtable.row.JtsTableLayout;

/**
 * The column pages of a table (ColumnsPanel) edit the table's columns through a LayoutWrapper.
 */
final class ColumnLayoutPanel {
    private ColumnLayoutPanel() {
    }

    /**
     * A layout over the columns of one table: it starts with the columns given, which restoreColumns
     * brings back; the table follows it as an observer.
     */
    static final class LayoutWrapper extends Layout {
        private final JtsTableLayout table; // the table whose columns are edited
        private final Columns saved;

        LayoutWrapper(String name, JtsTableLayout table, Columns columns) {
            super(name);
            this.table = table;
            // saved is what restoreColumns and columnIndexes refer to. The live list is filled
            // separately on the next line.
            this.saved = columns.copy();
            getColumns().addAll(columns);
        }

        void attachObserver(Observer observer) {
            addLayoutObserver(observer);
        }

        void detachObserver(Observer observer) {
            removeLayoutObserver(observer);
        }

        /** Brings back the columns the wrapper started with. */
        static void restoreColumns(LayoutWrapper wrapper) {
            // Clear followed by addAll replaces the contents in place, keeping the same list
            // object. fireColumnsChanged then tells observers about the change.
            wrapper.getColumns().clear();
            wrapper.getColumns().addAll(wrapper.saved);
            wrapper.fireColumnsChanged();
        }

        /** The layout the table's columns are edited in: the wrapper itself. */
        static Layout tableLayoutOf(LayoutWrapper wrapper) {
            return wrapper;
        }

        /** @return where each column of the layout stands among the table's columns the wrapper started with */
        static int[] columnIndexes(LayoutWrapper wrapper, Layout layout) {
            Columns columns = layout.getColumns();
            int[] indexes = new int[columns.size()];
            for (int i = 0; i < indexes.length; i++)
                indexes[i] = wrapper.saved.indexOf(columns.get(i));
            return indexes;
        }
    }
}
