package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table showing one page of a window; its model may be set later when none is given.
 */
public class PageView extends JTable {
    private static final long serialVersionUID = 1L;

    public PageView(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }
}
