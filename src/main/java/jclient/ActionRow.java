/*
 * Adds no members to RowItem; the class itself marks the row as an action row.
 */
package jclient;

/**
 * A row of a page that stands for an action (a row to click) rather than a contract; its cells
 * are drawn and valued by the column's {@link TableCellValueProvider}.
 */
public class ActionRow extends RowItem {

    public ActionRow(jtable.row.TableRow row) {
        super(row);
    }
}
