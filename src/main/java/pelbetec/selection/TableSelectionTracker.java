/*
 * Keeps a list of JTables and registers one shared focus handler, plus an optional selection
 * listener, on each of them. When any tracked table gains focus, every table without focus has its
 * selection cleared. If the focused table then has selected rows, the listener is fired with a
 * null event, so only one table's selection stays live. Iteration runs over a snapshot, so the
 * list can change during a loop.
 */
package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import trader.option.gui.OptionChainTable;

import obtator.desktop.DesktopView;

/**
 * Tracks a set of tables, keeps focus and selection listeners on them and
 * forwards selection changes of the focused table.
 */
public class TableSelectionTracker implements Iterable<JTable> {

    /**
     * Holds no duplicates, because addTable ignores a table that is already present.
     */
    private final ArrayList<JTable> tables = new ArrayList<JTable>();
    private final FocusHandler focusHandler = new FocusHandler();
    /**
     * May be null, in which case only the focus handling is attached.
     */
    private final ListSelectionListener selectionListener;

    // the only tracked table, or null if there is not exactly one
    JTable getSelectedTable() {
        return tables.size() == 1 ? tables.get(0) : null;
    }

    public TableSelectionTracker(ListSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void addTable(JTable table) {
        if (tables.contains(table)) return;
        tables.add(table);
        attachListeners(table);
    } // addTable

    public void removeTable(JTable table) {
        // Listeners are detached before removal; removing a table that was never added has no
        // effect, since Swing ignores unregistered listeners.
        detachListeners(table);
        tables.remove(table);
    } // removeTable

    public void clearTables() {
        // Iterates a snapshot through iterator(), then empties the list.
        for (JTable table : this) {
            detachListeners(table);
        }//for
        tables.clear();
    }

    public void selectFirstTable() {
        if (tables.size() <= 0) return;

        JTable table = tables.get(0);
        RootPaneContainer window = (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, table);
        if (window != null) {
            Component focusOwner = focusOwnerOf(window);
            if (focusOwner == null)
                table.getSelectionModel().setSelectionInterval(0, 0);
            else if (!(focusOwner instanceof JTable))
                table.getSelectionModel().setSelectionInterval(0, 0);
            else if (focusOwner != table)
                table.grabFocus();
        }
        // Whichever branch ran, row 0 of the first table ends up selected; the branch's only other
        // effect is grabFocus when a different JTable owns focus.
        table.getSelectionModel().setSelectionInterval(0, 0);
    }

    private Component focusOwnerOf(RootPaneContainer window) {
        if (window instanceof Window) {
            return ((Window) window).getFocusOwner();
        } else if (window instanceof DesktopView) {
            // Only Window and DesktopView are handled; any other container yields null, which is
            // treated as having no focus owner.
            return ((DesktopView) window).getFocusOwner();
        }
        return null;
    }

    private void attachListeners(JTable table) {
        table.addFocusListener(focusHandler);
        if (selectionListener != null)
            table.getSelectionModel().addListSelectionListener(selectionListener);
    }// attachListeners

    private void detachListeners(JTable table) {
        table.removeFocusListener(focusHandler);
        if (selectionListener != null)
            table.getSelectionModel().removeListSelectionListener(selectionListener);
    } // detachListeners

    private void notifySelectionChanged() {
        JTable table = null;

        for (JTable jTable : this) {

            // clear the selection of every table that does not have focus
            if (isNotFocused(jTable)) {
                if (jTable instanceof OptionChainTable)
                    ((OptionChainTable) jTable).clearSelectionAsPartTableGroup();
                else
                    jTable.clearSelection();
            } else {
                // If several tables report focus, the last one in list order wins.
                table = jTable;
            }
        }

        if (table != null && table.getSelectedRowCount() > 0) {
            // The listener receives a null event, so it must not read the event argument.
            if (selectionListener != null)
                selectionListener.valueChanged(null);
        }
    }

    /**
     * Overridable hook that decides which tables get their selection cleared.
     */
    protected boolean isNotFocused(JTable table) {
        return !table.isFocusOwner();
    }

    @Override
    public Iterator<JTable> iterator() {
        // Iterates over a shallow copy, so clearTables and notifySelectionChanged walk a fixed
        // list even if tables changes meanwhile.
        return ((ArrayList<JTable>) tables.clone()).iterator();
    }

    private class FocusHandler extends FocusAdapter {
        @Override
        public void focusGained(FocusEvent e) {
            notifySelectionChanged();
        }
    }

}
