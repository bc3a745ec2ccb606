/*
 * Reports a scanner table's selected rows to the selection framework; the table builds the
 * selection states from a callback that ties this provider to the table's context.
 */
package scanner;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionState;

/**
 * The selection of a scanner panel: the selected rows of its result table.
 */
public class ScannerSelection implements SelectionProvider {
    private final ScannerTable m_table;

    public ScannerSelection(ScannerTable table) {
        m_table = table;
    }

    public boolean hasSelection() {
        return m_table.getSelectedRowCount() > 0;
    }

    @Override
    public SelectionState[] getSelections() {
        return m_table.getSelections(new SelectionCallback(this, m_table.getContext()));
    }
}
