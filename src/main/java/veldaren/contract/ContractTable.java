/*
 * Turns the selected rows of a table into contract selections. Subclasses map a model row to its
 * contract. getSelections walks the selected view rows, converts each one to its model row, and
 * collects one state per non-null contract. getSelectionProvider wraps the same path for callers
 * that have no callback of their own.
 */
package veldaren.contract;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jclient.Contract2;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionState;

/**
 * A table whose rows are contracts. Its selection, for the hotkeys and the ticker menu, is the
 * contracts of the selected rows; a subclass says which contract a row holds.
 */
public abstract class ContractTable extends JTable implements SelectionSource {

    /** The contract of the row (a model row index after sorting is undone), or null. */
    protected abstract Contract2 getContractAt(int modelRow);

    /** Its selection, asked for by the hotkeys and menus without a callback of their own. */
    @Override
    public SelectionProvider getSelectionProvider() {
        // A new callback with this table as its source is made on every call.
        return () -> getSelections(new SelectionCallback(this));
    }

    @Override
    public SelectionState[] getSelections(SelectionCallback callback) {
        List<SelectionState> states = new ArrayList<SelectionState>();
        // getSelectedRows returns view indices in view order, so the states come out in the order
        // the user sees.
        for (int viewRow : getSelectedRows()) {
            // The row is converted to a model index first, because after sorting or filtering view
            // row 0 may be, say, model row 7. Passing the view index would name the wrong
            // contract.
            Contract2 contract = getContractAt(convertRowIndexToModel(viewRow));
            // Rows without a contract are skipped. For example, three selected rows with one null
            // contract give two states, and an empty selection gives an empty array.
            if (contract != null) {
                states.add(new SelectionState(contract, null, callback));
            }
        }
        return states.toArray(new SelectionState[states.size()]);
    }
}
