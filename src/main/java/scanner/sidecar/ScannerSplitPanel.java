/*
 * Shows a side table next to the scanner's result table. The side table's model reads rows from
 * the main table through its view-to-model mapping. The side table shares the main table's
 * selection model, so a selected row is the same in both. The model does not listen to the main
 * table, so callers must call refresh when the rows change and setColumns when the columns change.
 */
package scanner.sidecar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jcolumn.Column;

import jtable.basic.TableScrollPane;

import scanner.ScannerTable;

/**
 * The scanner's result table beside a narrow table with the indicator and extra columns of the
 * same rows (those the result table leaves out); both share the row selection.
 */
public class ScannerSplitPanel extends JSplitPane {
    private final ScannerTable m_table;
    private final List<Column> m_columns = new ArrayList<Column>();
    private final ColumnsModel m_model = new ColumnsModel();
    private final JTable m_side = new JTable(m_model);
    private final JScrollPane m_sideScroll = new JScrollPane(m_side);

    public ScannerSplitPanel(TableScrollPane table, ScannerTable main) {
        super(HORIZONTAL_SPLIT);
        m_table = main;
        // Sharing the selection model keeps selection in step without any listener.
        m_side.setSelectionModel(main.getSelectionModel());
        // The row height is copied only once, so later height changes on the main table are not
        // followed.
        m_side.setRowHeight(main.getRowHeight());
        // guess: the columns stand left of the results, the divider giving their width
        setLeftComponent(m_sideScroll);
        setRightComponent(table);
        setBorder(null);
    }

    public JSplitPane getSplitPane() {
        return this;
    }

    public JSplitPane getView() {
        return this;
    }

    /** Shows the rows again (the results changed). */
    public void refresh() {
        // Needed because the model does not watch the main table for row changes.
        m_model.fireTableDataChanged();
        repaint();
    }

    /**
     * The indicator column, when present, comes first and the extra columns follow; a null for
     * either is skipped.
     */
    public void setColumns(Column indicatorColumn, List<Column> extraColumns) {
        m_columns.clear();
        if (indicatorColumn != null) {
            m_columns.add(indicatorColumn);
        }
        if (extraColumns != null) {
            m_columns.addAll(extraColumns);
        }
        // A structure change makes the side table rebuild its columns from the new list.
        m_model.fireTableStructureChanged();
    }

    public void setColumnsVisible(boolean visible) {
        // Hiding the scroll pane leaves the result table as the only visible side of the split.
        m_sideScroll.setVisible(visible);
        relayout();
    }

    public void relayout() {
        revalidate();
        repaint();
    }

    private class ColumnsModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            // Row counts come from the main table's view, so filtered-out rows also disappear from
            // the side table.
            return m_table == null ? 0 : m_table.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return m_columns.size();
        }

        @Override
        public String getColumnName(int column) {
            return m_columns.get(column).getHeaderText();
        }

        @Override
        public Object getValueAt(int row, int column) {
            // The view row is converted to a model row first, so sorting the main table keeps both
            // tables aligned.
            return m_columns.get(column).getDisplayValue(m_table.layoutModel().getRow(m_table.convertRowIndexToModel(row), 0));
        }
    }
}
