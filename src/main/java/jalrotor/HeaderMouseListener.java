/*
 * Rebuilds the popup's column items from the layout each time a popup trigger arrives, inserting
 * them ahead of any items the table put in the menu. Choosing an item flips that column's shown
 * state in the layout and has the layout resync its tables. m_columnItems counts the column items
 * at the top, so the next rebuild removes just those.
 */
package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

/**
 * The right-click menu of an account table's header: one item per column of the layout that
 * shows or hides it, followed by the extra items the table adds.
 */
public class HeaderMouseListener extends MouseAdapter {
    private final Object m_table;
    private final JtsTableLayout m_layout;
    private final Object m_headerSettings;
    private final String m_headerKey;
    private final JPopupMenu m_popup = new JPopupMenu();
    private int m_columnItems;

    // guess: the header settings (A1's ClientApp.headerSettings()) are only kept with the key
    public HeaderMouseListener(Object table, JtsTableLayout layout, Object headerSettings, String headerKey) {
        m_table = table;
        m_layout = layout;
        m_headerSettings = headerSettings;
        m_headerKey = headerKey;
    }

    public JPopupMenu popupMenu() {
        return m_popup;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        show(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        show(e);
    }

    private void show(MouseEvent e) {
        // Both press and release call this because platforms differ on which of the two is the
        // popup trigger.
        if (!e.isPopupTrigger()) {
            return;
        }
        // Removes index 0 once for each column item added last time; the table's items after them
        // are never touched.
        for (; m_columnItems > 0; m_columnItems--) {
            m_popup.remove(0);
        }
        for (Object o : m_layout) {
            IColumn column = (IColumn) o;
            // The check mark shows the column's state at the moment the menu opens.
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(column.getHeaderText(), column.shown());
            item.addActionListener(a -> {
                m_layout.setColumnShown(column, !column.shown());
                m_layout.syncTables(); // the tables of the layout show its columns again
            });
            m_popup.insert(item, m_columnItems++);
        }
        m_popup.show(e.getComponent(), e.getX(), e.getY());
    }
}
