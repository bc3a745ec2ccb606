/*
 * Adds only a constructor; passing the model to SparseTable links the model back to this table.
 */
package veldaren.table.sparse;

/**
 * A sparse table whose subclasses give the font type of its cells (getFontType).
 */
public class CellFontProvider extends SparseTable {
    private static final long serialVersionUID = 1L;

    public CellFontProvider(SparseTableModel model) {
        super(model);
    }
}
