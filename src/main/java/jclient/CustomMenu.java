/*
 * Builds the row context menu for a CustomTable. setTarget records the view row first;
 * createPopupMenu then asks TickerPopupMenu for the table's context and refreshes the menu for
 * that row's contract. The menu's commands read the page's selected rows when they run, not when
 * the menu is built.
 */
package jclient;

import javax.swing.JPopupMenu;

import jclient.popup.TickerPopupMenu;

import pelbetec.selection.SelectionSource;

import trader.common.hotkey.HotkeyRegistry;

/**
 * The row menu of a page table: the row it is for (setTarget), and the ticker menu built for that
 * row in the table's context.
 */
public class CustomMenu {

    private int m_row = -1;

    /** The table row the next menu is built for. */
    public void setTarget(CustomTable table, int row) {
        // The table argument is not kept; createPopupMenu is given it again.
        m_row = row;
    }

    public int getTarget() {
        return m_row;
    }

    /** The ticker menu of the table's context for the target row; an empty menu where the context has none. */
    public JPopupMenu createPopupMenu(CustomTable table) {
        // the menu's commands act on the rows selected in its table, with the main window's hotkeys
        SelectionSource rows = () -> () -> table.page().getSelectedStates();
        HotkeyRegistry hotkeys = () -> ClientApp.getInstance().getTradingSession().getHotkeyManager();
        TickerPopupMenu menu = TickerPopupMenu.create(rows, hotkeys, table.getContext());
        if (menu == null) {
            return new JPopupMenu();
        }
        // A row outside the table, such as one removed since setTarget, gets no refresh; so does
        // -1 before any target is set.
        RowItem row = m_row < 0 || m_row >= table.getRowCount() ? null : table.getRowItem(m_row);
        if (row != null && row.getContract() != null) {
            menu.refreshForSelection(row.getContract());
        }
        return menu;
    }
}
