/*
 * Attaches an existing popup menu to a JTable. On a popup trigger, checked on both press and
 * release, it selects the clicked row if that row is not already selected. A multi-row selection
 * therefore stays intact when the click falls inside it. It then refreshes the menu if the menu is
 * Refreshable and shows it at the click point. destroy removes the listener that the constructor
 * added.
 */
package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Shows a given popup menu on a table: a right click (the platform's popup trigger) selects the
 * row under the mouse, unless it is selected already, and opens the menu there (refreshed first for the selection when it can be).
 */
public class TablePopupAdapter extends MouseAdapter implements PopupAdapter {

    private final JTable m_table;
    private final JPopupMenu m_menu;

    public TablePopupAdapter(JTable table, JPopupMenu menu) {
        m_table = table;
        m_menu = menu;
        table.addMouseListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showIfTrigger(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showIfTrigger(e);
    }

    private void showIfTrigger(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        int row = m_table.rowAtPoint(e.getPoint());
        // The row is -1 below the last row, and in that case the selection is left as it is.
        if (row >= 0 && !m_table.isRowSelected(row)) {
            m_table.setRowSelectionInterval(row, row);
        }
        if (m_menu instanceof jclient.Refreshable) {
            ((jclient.Refreshable) m_menu).refresh(); // its items follow the selection (a ticker menu's contract)
        }
        m_menu.show(e.getComponent(), e.getX(), e.getY());
    }

    @Override
    public void destroy() {
        m_table.removeMouseListener(this);
    }
}
