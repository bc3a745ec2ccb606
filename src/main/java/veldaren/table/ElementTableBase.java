/*
 * Single-selection JTable that turns each settled row selection into a callback with the
 * QuoteElement found in the first shown column; subclasses decide what picking an element does.
 */
package veldaren.table;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import trader.configuration.data.QuoteElement;

/**
 * Table of quote elements, one a row in the first column; selecting a row hands its element to
 * {@link #onElementSelected(QuoteElement)}.
 */
public abstract class ElementTableBase extends JTable {

    protected ElementTableBase() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /** Called once the user has picked an element. */
    public abstract void onElementSelected(QuoteElement element);

    /** JTable listens to its own selection; a settled change also reports the element. */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Events sent while the user is still dragging the selection are skipped, so only the
        // final row is reported.
        if (e.getValueIsAdjusting()) {
            return;
        }
        int row = getSelectedRow();
        // No selection (row -1) or no columns leaves nothing to read.
        if (row < 0 || getColumnCount() == 0) {
            return;
        }
        Object value = getValueAt(row, 0);
        // A cell holding anything else, including null, is ignored.
        if (value instanceof QuoteElement) {
            onElementSelected((QuoteElement) value);
        }
    }
}
