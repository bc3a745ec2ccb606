/*
 * A hotkey action base that moves the row selection of the JTable containing the focused component
 * one row up or down. execute fires the table's own "selectPreviousRow" or "selectNextRow" action
 * from its action map when one is registered. Otherwise it sets a single-row selection itself and
 * wraps around at the ends. Subclasses choose the direction by passing UpDown.UP or UpDown.DOWN.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JTable;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.ActionGroup;

/**
 * Used for moving the table selection up or down one row.
 *
 */
public abstract class MoveRow
    extends HotkeyAction
{
    /**
     * These keys name the standard row-selection actions that Swing's table UI puts in a JTable's
     * action map.
     */
    private static final String SELECT_NEXT_ROW = "selectNextRow";
    private static final String SELECT_PREVIOUS_ROW = "selectPreviousRow";

    private final UpDown m_upOrDown;

    protected MoveRow(
        final ActionGroup primaryTag,
        final ActionGroup secondaryTag,
        final UpDown upOrDown)
    {
        super(primaryTag, secondaryTag, ApplicationMode.FINANCIAL_DATA);
        m_upOrDown = upOrDown;
    }


    @Override
    public void execute(final ClientApp clientApp, final Component activeComponent)
        throws HotkeyException
    {
        final Container c = findAncestor(JTable.class, activeComponent);
        // If the focused component is not inside a table, the key press does nothing.
        if (!(c instanceof JTable))
        {
            return;
        }

        JTable table = (JTable)c;
        Action action = table.getActionMap().get(m_upOrDown.m_name);
        if(action != null){
        	// The event's source is the table, so the built-in action works on that table.
        	action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
        	return;
        }
        int selectedRow = table.getSelectedRow();

        // No table action available: move the selection ourselves, wrapping around at the ends
        if (m_upOrDown == UpDown.UP)
        {
           // Example: with 5 rows, moving up from row 0 selects row 4, and moving up from row 3
           // selects row 2.
           selectedRow = selectedRow == 0 ? table.getRowCount() -1 : selectedRow -1;
           table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
        }
        else
        {
            // Example: with 5 rows, moving down from row 4 selects row 0.
            selectedRow = selectedRow == table.getRowCount() -1 ? 0: selectedRow + 1;
            table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
        }
    }

    /**
     * Describes enum of what action is being performed.
     *
     */
    static class UpDown
    {
        /**
         * UP maps to the previous-row action key and DOWN to the next-row action key; the private
         * constructor limits the directions to these two.
         */
        public static final UpDown UP = new UpDown(SELECT_PREVIOUS_ROW);
        public static final UpDown DOWN = new UpDown(SELECT_NEXT_ROW);

        private final String m_name;

        private UpDown(final String name)
        {
            m_name = name;
        }
    }
}
