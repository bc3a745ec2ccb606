/*
 * Adds two linear searches over the shown columns to Swing's default column model.
 */
package trader.common.data.table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/** The column model of a data table: its columns are DataColumns, found by id or by model index. */
public class DataColumnModel extends DefaultTableColumnModel {
    private static final long serialVersionUID = 1L;

    /** The view index of the column with the id, -1 when it is not shown. */
    public int indexOf(Object id) {
        for (int i = 0; i < getColumnCount(); i++) {
            // A null id never matches, so indexOf(null) returns -1.
            if (id != null && id.equals(getColumn(i).getIdentifier())) {
                return i;
            }
        }
        return -1;
    }

    /** The column shown for the model index. */
    public DataColumn getEntry(int modelIndex) {
        for (int i = 0; i < getColumnCount(); i++) {
            TableColumn c = getColumn(i);
            // Only a DataColumn counts; a plain TableColumn with the same model index is passed
            // over, and if nothing else matches, the call throws.
            if (c.getModelIndex() == modelIndex && c instanceof DataColumn) {
                return (DataColumn) c;
            }
        }
        throw new IllegalArgumentException("no column for model index " + modelIndex);
    }
}
