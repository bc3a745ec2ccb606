/*
 * Builds a plain-text transfer from the table's selected rows when Swing asks for a copy or a
 * drag. Only copy is offered, so the source table keeps its rows.
 */
package jalrotor;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/** Copies or drags the selected position rows of an account table as text, one line per row, cells tab-separated. */
public class PositionTransferHandler extends TransferHandler {

    @Override
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        if (!(c instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) c;
        StringBuilder text = new StringBuilder();
        // Rows and columns follow the table's view order, as the user sees them; a null cell gives
        // an empty field.
        for (int row : table.getSelectedRows()) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                Object value = table.getValueAt(row, col);
                text.append(col == 0 ? "" : "\t").append(value == null ? "" : value);
            }
            text.append('\n');
        }
        // No selection gives null, so nothing goes to the clipboard or into a drag.
        return text.length() == 0 ? null : new StringSelection(text.toString());
    }
}
