/*
 * Builds a fresh context menu for a table each time the platform's popup trigger fires over a
 * cell, over the column header, or over any component attached to it. Three mouse listeners feed
 * one handler: the table's and the header's events are used as they are, while events from
 * attached components are first converted into table coordinates. The handler finds the column
 * under the point, rebuilds the items through addLeadingItems and then addTrailingItems, which
 * subclasses can override, and shows the menu only if something was added. destroy removes every
 * listener that the constructor or attach registered.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jcolumn.Column;

import jtable.basic.GridTable;
import jtable.basic.IColumn;

import obtator.trader.common.traverse.PopupTrigger;

import pelbetec.selection.Context;

import trader.action.TradeAction;

import veldaren.ThemedPopupMenu;

/**
 * The context menu of a table: a right click on a cell (or on the column header) whose column
 * {@link #columnAt(MouseEvent)} (or {@link #headerColumnAt(MouseEvent)}) accepts builds the items
 * anew (the leading items, then the trailing ones: the menu's item and action) and shows them,
 * drawn in the menu's theme.
 */
public class TablePopup extends ThemedPopupMenu implements PopupAdapter {

    private final GridTable<?> m_table;
    private final TradeAction m_action;
    private final JMenuItem m_menuItem;
    private final Context m_context;
    /**
     * Both press and release are checked because platforms differ in which of the two reports the
     * popup trigger.
     */
    private final MouseAdapter m_tableListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            onMouse(e, false);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            onMouse(e, false);
        }
    };
    /**
     * The components given to attach, kept so that destroy can remove the listener from each of
     * them.
     */
    private final List<Component> m_attached = new ArrayList<Component>();
    private final MouseAdapter m_attachedListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            // The converted event is expressed in the table's coordinates, and its component is
            // the table, so the menu is later shown anchored on the table.
            onMouse(SwingUtilities.convertMouseEvent(e.getComponent(), e, m_table), false);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            onMouse(SwingUtilities.convertMouseEvent(e.getComponent(), e, m_table), false);
        }
    };
    /**
     * Passes header=true, so the column is found through the header's columnAtPoint and no row is
     * involved.
     */
    private final MouseAdapter m_headerListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            onMouse(e, true);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            onMouse(e, true);
        }
    };

    /** A menu with the action as its item. */
    public TablePopup(GridTable<?> table, TradeAction action) {
        this(table, action, null, null);
    }

    /** A menu with the item, for the selection context of the table. */
    public TablePopup(GridTable<?> table, JMenuItem menuItem, Context context) {
        this(table, null, menuItem, context);
    }

    /**
     * Each public constructor leaves either the action or the item and context null;
     * addTrailingItems skips whichever is null.
     */
    private TablePopup(GridTable<?> table, TradeAction action, JMenuItem menuItem, Context context) {
        m_table = table;
        m_action = action;
        m_menuItem = menuItem;
        m_context = context;
        // Registered here and removed only by destroy.
        table.addMouseListener(m_tableListener);
        // The header can be null, in which case only clicks on cells and on attached components
        // open the menu.
        if (table.getTableHeader() != null) {
            table.getTableHeader().addMouseListener(m_headerListener);
        }
    }

    /**
     * Pops the menu up on another component too (e.g. the scroll pane around the table, below its
     * last row), as on the table: the press is taken to the table's coordinates, so the column under
     * it decides as for a cell. The platform's popup trigger (the only trigger there is) pops it up.
     */
    public void attach(Component component, PopupTrigger trigger) {
        component.addMouseListener(m_attachedListener);
        m_attached.add(component);
    }

    /** The popup menu component itself (this menu). */
    public TablePopup getMenu() {
        return this;
    }

    public GridTable<?> getTable() {
        return m_table;
    }

    /** The selection context the menu was made for; null when none was given. */
    public Context getContext() {
        return m_context;
    }

    private void onMouse(MouseEvent e, boolean header) {
        if (!e.isPopupTrigger()) {
            return;
        }
        // A null column (no cell under the point, no header column, or a column that is not a
        // Column) ends the handling here with no menu.
        Column column = header ? headerColumnAt(e) : columnAt(e);
        if (column == null) {
            return;
        }
        // The items are rebuilt from scratch on every trigger, so the hooks see the current click
        // and no items from the previous showing remain.
        removeAll();
        addLeadingItems();
        addTrailingItems();
        // With no leading items and neither an item nor an action, nothing is added and the menu
        // stays hidden.
        if (getComponentCount() > 0) {
            show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /** The column of the cell under the mouse; the menu shows only for a column. */
    protected Column columnAt(MouseEvent e) {
        return getColumn(getRowIndex(e), getColumnIndex(e));
    }

    /** The column of the header under the mouse; the menu shows only for a column. */
    protected Column headerColumnAt(MouseEvent e) {
        // columnAtPoint returns -1 when the point lies past the last column.
        int viewColumn = m_table.getTableHeader().columnAtPoint(e.getPoint());
        // Applies the same Column filter as for cells, through asColumn.
        return viewColumn < 0 ? null : asColumn(m_table.getColumnAt(viewColumn));
    }

    /** Adds the items before the menu's own; none by default. */
    protected void addLeadingItems() {
    }

    /** Adds the menu's own items: its item and the item of its action. */
    protected void addTrailingItems() {
        if (m_menuItem != null) {
            addItem(m_menuItem);
        }
        if (m_action != null) {
            // toMenuItem is called on every showing rather than once at construction.
            addItem(m_action.toMenuItem());
        }
    }

    public void addItem(JMenuItem item) {
        add(item);
    }

    /** The view row under the mouse, or -1. */
    protected int getRowIndex(MouseEvent e) {
        return m_table.rowAtPoint(e.getPoint());
    }

    /** The view column under the mouse, or -1. */
    protected int getColumnIndex(MouseEvent e) {
        return m_table.columnAtPoint(e.getPoint());
    }

    /** The column at the view column; null outside the table (the row only tells that a cell was hit). */
    protected Column getColumn(int row, int column) {
        // For example, a click to the right of the last column gives column -1, so null is
        // returned and no menu shows.
        if (row < 0 || column < 0) {
            return null;
        }
        return asColumn(m_table.getColumnAt(column));
    }

    private static Column asColumn(IColumn column) {
        // Table columns that are not a Column yield null, so the menu never shows over them.
        return column instanceof Column ? (Column) column : null;
    }

    /** Stops listening to the table and the attached components and drops the items. */
    @Override
    public void destroy() {
        for (Component component : m_attached) {
            component.removeMouseListener(m_attachedListener);
        }
        m_attached.clear();
        m_table.removeMouseListener(m_tableListener);
        if (m_table.getTableHeader() != null) {
            m_table.getTableHeader().removeMouseListener(m_headerListener);
        }
        // Drops the items added at the last showing.
        removeAll();
    }
}
