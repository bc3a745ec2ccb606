/*
 * Pairs a table row with a boolean flag, both fixed when the handle is made, and getOrder returns
 * the row's order. Outside the class a handle can only be built through the package constructor,
 * whose third argument is not read.
 */
package feature.activitymonitor.ui;

import jclient.Order;
import jclient.TableRow;

public class RowHandle {

    private final TableRow row;

    public TableRow getRow() {
        return row;
    }


    private final boolean flag;


    public boolean getFlag() {
        return flag;
    }

    public Order getOrder() {
        return row.getOrder();
    }


    private RowHandle(TableRow row, boolean flag) {
        this.row = row;
        this.flag = flag;
    }

    RowHandle(TableRow row, boolean flag, Object access) {
        this(row, flag);
    }
}
