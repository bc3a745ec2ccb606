/*
 * A TableColumn that keeps its layout Column beside the model index and uses the given id as its
 * Swing identifier, so DataColumnModel.indexOf can find it by that id.
 */
package trader.common.data.table;

import javax.swing.table.TableColumn;

import jcolumn.Column;

/** A table column standing for one layout column; its identifier is the layout column's id. */
public class DataColumn extends TableColumn {
    private static final long serialVersionUID = 1L;
    private final Column column;

    public DataColumn(int modelIndex, Column column, Object id) {
        super(modelIndex);
        this.column = column;
        setIdentifier(id);
    }

    public Column getColumn() {
        return column;
    }
}
