/*
 * A popup menu bound to one grid table. The constructor adds a mouse listener, and on the
 * platform's popup trigger handleMouseEvent builds the items once through the subclass, then shows
 * the menu at the click. destroy removes the listener and the items and resets the built flag. The
 * primary and secondary items are fixed at construction, and the secondary always comes from
 * SecondaryMenu.
 */
package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.action.ui2menu.SecondaryMenu;

import jcolumn.Column;
import jtable.basic.IColumn;

import jtable.basic.GridTable;

import pelbetec.selection.Context;

/**
 * The context menu of a table: on the popup trigger over a cell its items are built (once, by the
 * subclass) and it shows at the mouse. Its primary item is the one it was made with (else the
 * first trading item of the secondary menu), its secondary item the second one.
 */
public abstract class PopupMenuBase extends JPopupMenu implements PopupAdapter {

    private final GridTable<?> m_table;
    private final JMenuItem m_primaryItem;
    /**
     * Made for every menu, whatever item the constructor receives.
     */
    private final JMenuItem m_secondaryItem = SecondaryMenu.createSecondItem();
    private final Context m_context;
    /**
     * False until the first trigger, and false again after destroy.
     */
    private boolean m_built;
    private final MouseAdapter m_listener = new MouseAdapter() {
        // The trigger is tested on both press and release because platforms differ on which event
        // carries it.
        @Override
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                handleMouseEvent(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                handleMouseEvent(e);
            }
        }
    };

    protected PopupMenuBase(GridTable<?> table, JMenuItem item, Context context) {
        m_table = table;
        // A null item falls back to SecondaryMenu's first item.
        m_primaryItem = item != null ? item : SecondaryMenu.createFirstItem();
        m_context = context;
        // Registered here and removed only by destroy.
        table.addMouseListener(m_listener);
    }

    /** Adds the menu's items; called once, before the menu first shows. */
    protected abstract void buildMenuItems();

    public GridTable<?> getTable() {
        return m_table;
    }

    public JPopupMenu getMenu() {
        return this;
    }

    public Context getContext() {
        return m_context;
    }

    public JMenuItem getPrimaryItem() {
        return m_primaryItem;
    }

    public JMenuItem getSecondaryItem() {
        return m_secondaryItem;
    }

    public void addItem(JMenuItem item) {
        add(item);
    }

    /** Whether a submenu of the menu shows (none in the base menu). */
    public boolean isSubMenuVisible() {
        return false;
    }

    /** The column of the cell under the mouse, or null. */
    protected Column getColumnAt(MouseEvent e) {
        int column = m_table.columnAtPoint(e.getPoint());
        // columnAtPoint returns -1 outside every column, and then getColumnAt is not called.
        IColumn c = column < 0 ? null : m_table.getColumnAt(column);
        // A column that is an IColumn but not a Column also gives null.
        return c instanceof Column ? (Column) c : null;
    }

    /** The popup trigger over the table: the menu shows at the mouse. */
    protected void handleMouseEvent(MouseEvent e) {
        if (!m_built) {
            m_built = true;
            // The flag is set before building, so a build that throws is not run again on the next
            // trigger.
            buildMenuItems();
        }
        // The coordinates are relative to the component that sent the event.
        show(e.getComponent(), e.getX(), e.getY());
    }

    @Override
    public void destroy() {
        m_table.removeMouseListener(m_listener);
        // With m_built false, a later call to handleMouseEvent would build the items again.
        removeAll();
        m_built = false;
    }
}
