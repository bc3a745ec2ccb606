package trader.common.data.table;

/**
 * A row an orders table makes for one order (its createRow: jclient.OrderRow, the activity
 * monitor's spread-column rows). No file calls a member on it as a RowModel yet, so this names the
 * type only.
 */
public interface RowModel {
}
