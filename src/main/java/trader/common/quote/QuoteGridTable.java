/*
 * Wraps a LayoutTable with two hooks a quote panel uses: committing the current cell edit, and
 * replacing the right-click menu with a listener.
 */
package trader.common.quote;

import java.awt.event.MouseListener;

import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

/**
 * The table of a quote panel: a layout table whose symbol cells are typed into.
 */
@SuppressWarnings("serial")
public class QuoteGridTable extends LayoutTable
{
    public QuoteGridTable(LayoutTableModel model)
    {
        super(model);
    }

    /** Ends the cell edit, keeping what was typed. */
    public void commitEdit()
    {
        finishEditing();
    }

    /** The listener shows the panel's own menu on right clicks in place of the table's. */
    public void customizedRightPopupMenu(MouseListener listener)
    {
        // Clearing the component popup menu first keeps the table's own menu from appearing
        // alongside the listener's.
        setComponentPopupMenu(null);
        addMouseListener(listener);
    }
}
