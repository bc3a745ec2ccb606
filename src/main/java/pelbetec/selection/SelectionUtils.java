/*
 * Static helpers that find, from any component, its window, its window group, or the row selected
 * in the nearest enclosing GridTable. The row helpers share selectedRowObject, which returns null
 * when there is no table or no selection. Each helper narrows the row object to the type it
 * returns, so a row of any other type also gives null.
 */
package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import jclient.Contract2;
import jclient.OrderRow;
import jclient.QuoteRow;
import jclient.SelectionModel;

import jtable.basic.GridTable;

import pelbetec.HotkeyAction;

/**
 * Lookups of the window and the selected row of a component.
 */
public final class SelectionUtils {

    private SelectionUtils() {
    }

    /** @return the window holding the component, or the component when it is a window */
    public static Window getWindow(Component c) {
        // SwingUtilities answers null for a component that is not yet inside a window.
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    public static WindowGroup getWindowGroup(Window w) {
        return WindowGroup.fromComponent(w);
    }

    /** @return the row object of the selected row of the table holding the component, or null */
    private static Object selectedRowObject(Component c) {
        GridTable<?> table = HotkeyAction.findAncestor(GridTable.class, c);
        if (table == null || table.getSelectedRow() < 0) {
            return null;
        }
        // Only the first selected row is read, at column 0: with rows 2 and 5 selected, the object
        // of row 2 is returned.
        return table.getRowObject(table.getSelectedRow(), 0);
    }

    /** @return the selected quote row, or null when the selected row is none */
    public static QuoteRow selectedRow(Component c) {
        Object row = selectedRowObject(c);
        return row instanceof QuoteRow ? (QuoteRow) row : null;
    }

    /** @return the selected order, or null when the selected row is none */
    public static SelectionModel selectedOrder(Component c) {
        Object row = selectedRowObject(c);
        // An order row is unwrapped to its order; a row that is itself a SelectionModel is
        // returned as is.
        if (row instanceof OrderRow) {
            return ((OrderRow) row).order();
        }
        return row instanceof SelectionModel ? (SelectionModel) row : null;
    }

    /** @return the ticker of the first state selected in the component, or null */
    public static Contract2 getSelectedContract(Component c) {
        return SelectionLookup.forComponent(c);
    }
}
