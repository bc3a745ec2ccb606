/*
 * Finds the GridTable enclosing a component and returns the object in column 0 of its selected
 * row, but only when that object is a ContractEntry.
 */
package pelbetec.selection;

import java.awt.Component;

import jclient.ContractEntry;

import jtable.basic.GridTable;

import pelbetec.HotkeyAction;

/**
 * Finds the contract entry selected in a table.
 */
public final class ContractSelection {

    private ContractSelection() {
    }

    /**
     * @return the entry of the selected row of the table holding the component, or null when
     * nothing is selected or the row holds no contract entry
     */
    public static ContractEntry selectedContract(Component c) {
        GridTable<?> table = HotkeyAction.findAncestor(GridTable.class, c);
        // A negative selected row means no selection, so nothing is read from the table.
        if (table == null || table.getSelectedRow() < 0) {
            return null;
        }
        Object row = table.getRowObject(table.getSelectedRow(), 0);
        return row instanceof ContractEntry ? (ContractEntry) row : null;
    }
}
