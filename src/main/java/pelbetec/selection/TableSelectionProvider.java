/*
 * Produces the selection states of one JTable and stamps each with a selection group for the
 * window group set on the provider. getSelections defers to the table when it is a
 * SelectionProviderHolder; otherwise statesOf reads the selected rows of a GridTable and maps each
 * row object to a state. SelectionManager calls statesOf directly, with its own callback and no
 * group.
 */
package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import belvalio.WindowGroup;

import jclient.Contract2;
import jclient.RowItem;
import jclient.SelectionModel;

import jtable.basic.GridTable;

/**
 * The selection of one table: a state for each selected row that holds an order or a contract; a
 * table that is a SelectionProviderHolder makes the states of its rows itself.
 */
public class TableSelectionProvider implements SelectionProvider {
    private final SelectionCallback m_callback;
    private final JTable m_table;
    /**
     * Null until setGroup is called and again after dispose; while it is null, states carry no
     * group.
     */
    private WindowGroup m_group;

    /**
     * @param owner the window or handler the selection belongs to
     * @param context where the selection is made
     */
    public TableSelectionProvider(Object owner, Context context, JTable table) {
        // The callback is made once and shared by every state this provider returns.
        m_callback = new SelectionCallback(owner, context);
        m_table = table;
    }

    /** Places the selected states in the window group. */
    public void setGroup(WindowGroup group) {
        m_group = group;
    }

    /** Called when the table's window closes: the selected states are no longer placed in a group. */
    public void dispose() {
        m_group = null;
    }

    @Override
    public SelectionState[] getSelections() {
        if (m_table instanceof SelectionProviderHolder) {
            SelectionState[] states = ((SelectionProviderHolder) m_table).getSelections(this);
            if (m_group != null) {
                for (SelectionState state : states) {
                    // Each state gets its own SelectionGroup built around the same window group.
                    state.setGroup(new SelectionGroup(m_group));
                }
            }
            return states;
        }
        return statesOf(m_table, m_callback, m_group);
    }

    /**
     * @return a state for each selected row of the table whose row object is an order, a page row
     * or a contract; other rows are left out
     */
    static SelectionState[] statesOf(JTable table, SelectionCallback callback, WindowGroup group) {
        List<SelectionState> out = new ArrayList<>();
        // A table that is not a GridTable has no row objects to read, so it yields an empty array.
        if (table instanceof GridTable) {
            GridTable<?> grid = (GridTable<?>) table;
            for (int row : table.getSelectedRows()) {
                Object o = grid.getRowObject(row, 0);
                SelectionState state = null;
                // The order test comes first, so a row object that is both a SelectionModel and a
                // RowItem is treated as an order.
                if (o instanceof SelectionModel) {
                    state = new SelectionState((SelectionModel) o, null, callback);
                } else if (o instanceof RowItem && ((RowItem) o).contract() != null) {
                    // A page row with a contract keeps its order only when that order is not
                    // empty; a row with a blank order gives a contract-only state.
                    state = new SelectionState(((RowItem) o).contract(), null,
                            SelectionModel.isEmpty(((RowItem) o).getOrder()) ? null : ((RowItem) o).getOrder(), callback);
                } else if (o instanceof Contract2) {
                    state = new SelectionState((Contract2) o, null, callback);
                }
                // Unmatched row objects, and RowItems without a contract, are skipped, so three
                // selected rows can give fewer than three states.
                if (state != null) {
                    if (group != null) {
                        state.setGroup(new SelectionGroup(group));
                    }
                    out.add(state);
                }
            }
        }
        return out.toArray(new SelectionState[0]);
    }
}
