/*
 * Finds the window that holds the source component and searches its component tree depth first for
 * JTables. For each one it prints the table's number and column count, then each column's header,
 * current width and preferred width. printTables carries a running count through the recursion, so
 * tables are numbered in the order they are met.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;

/**
 * Prints the width of each column of the tables in the window the simulation dialog was opened
 * from (the quote details window), table by table, with each column's header.
 * Reading "the QuoteDetails window" as the window the dialog was opened for is a guess.
 */
class QuoteDetailsColumnWidthsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    QuoteDetailsColumnWidthsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // A Window source is used as it is; otherwise the nearest window ancestor is taken, which
        // is null for a component not placed in a window.
        Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        if (window == null) {
            output().println("Open the tool from a quote details window");
            return;
        }
        int tables = printTables(window, 0);
        if (tables == 0) {
            output().println("No table in " + window.getName());
        }
    }

    /** Prints the column widths of every table under the container; returns the count so far. */
    private int printTables(Container container, int count) {
        for (Component child : container.getComponents()) {
            // This branch is tested first, so a JTable, although it is a Container, is never
            // searched for tables inside it.
            if (child instanceof JTable) {
                count++;
                TableColumnModel columns = ((JTable) child).getColumnModel();
                output().println("Table " + count + ": " + columns.getColumnCount() + " columns");
                for (int i = 0; i < columns.getColumnCount(); i++) {
                    TableColumn column = columns.getColumn(i);
                    output().println("  " + column.getHeaderValue() + ": " + column.getWidth()
                            + " (preferred " + column.getPreferredWidth() + ")");
                }
            } else if (child instanceof Container) {
                // The nested call's result replaces the local count; for example, two tables found
                // inside a scroll pane make the next table here Table 3.
                count = printTables((Container) child, count);
            }
        }
        return count;
    }
}
