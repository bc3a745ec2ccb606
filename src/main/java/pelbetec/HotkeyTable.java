/*
 * A settings table that edits a user's hotkey list in place. The model reads every cell straight
 * from UserHotkeys, so after each change the table only fires a data-changed event. Key presses on
 * the selected row rebind that row or delete it. A double click opens the action's options dialog
 * and, on OK, hands the panel back to the action to read.
 */
package pelbetec;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The hotkey settings table: one row per hotkey (action, key). With a row selected, pressing a key
 * with its modifiers binds that key to the row's action; Delete removes the row. A double click
 * on a row shows the options panel of its action (jclient.PanelProvider's panel, an order hotkey's
 * options panel) in an OK/Cancel dialog; OK hands the choices to the action.
 */
public class HotkeyTable extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * This is only stored and handed out by getWindow; the table itself never reads it.
     */
    private final Object m_window;
    private final UserHotkeys m_hotkeys;
    private final Model m_model = new Model();

    /**
     * @param window the window whose hotkeys the table shows
     * @param hotkeys the user's hotkeys the table changes
     */
    public HotkeyTable(Object window, UserHotkeys hotkeys) {
        m_window = window;
        m_hotkeys = hotkeys;
        setModel(m_model);
        // Single selection keeps a rebind working on exactly one row.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                rebind(e);
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click below the last row gives row -1, which showOptions treats as no
                // action.
                if (e.getClickCount() == 2) {
                    showOptions(rowAtPoint(e.getPoint()));
                }
            }
        });
    }

    private void showOptions(int row) {
        // Row -1 leaves the action null, so no panel is made and the method returns at the check
        // below.
        HotkeyAction action = row < 0 ? null : m_hotkeys.getHotkeyList().getHotkey(row).getAction();
        JPanel panel = null;
        if (action instanceof jclient.PanelProvider && ((jclient.PanelProvider) action).supportsPanel()) {
            panel = ((jclient.PanelProvider) action).createPanel(0);
        } else if (action instanceof OrderHotkeyAction) {
            panel = ((OrderHotkeyAction) action).createOptionsPanel(0);
        }
        // Nothing happens when the action has no panel, or when the user cancels or closes the
        // dialog.
        if (panel == null || JOptionPane.showConfirmDialog(this, panel, action.getDisplayName(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        try {
            // A PanelProvider action takes the panel back through releasePanel; otherwise the
            // panel came from an order hotkey action, which checks it with isPanelValid. A
            // ValidationException from either is reported, and the table still refreshes.
            if (action instanceof jclient.PanelProvider) {
                ((jclient.PanelProvider) action).releasePanel(panel);
            } else {
                ((OrderHotkeyAction) action).isPanelValid(panel);
            }
        } catch (trader.common.ValidationException e) {
            e.report();
        }
        // Refreshes the table after the dialog so that whatever the action changed shows.
        m_model.fireTableDataChanged();
    }

    public Object getWindow() {
        return m_window;
    }

    private void rebind(KeyEvent e) {
        int row = getSelectedRow();
        int code = e.getKeyCode();
        // A bare Shift, Ctrl, Alt or Meta press is ignored, so pressing Ctrl on the way to Ctrl+B
        // does not bind Ctrl alone. The later B press then arrives with modifiers 2 and binds
        // Ctrl+B.
        if (row < 0 || code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT || code == KeyEvent.VK_META) {
            return;
        }
        ArHotkey list = m_hotkeys.getHotkeyList();
        // Only a plain Delete removes the row; Shift+Delete is bound as a key like any other.
        if (code == KeyEvent.VK_DELETE && e.getModifiers() == 0) {
            list.remove(row);
        } else {
            // The row keeps its action and gets a new Hotkey with the pressed key and its
            // modifiers.
            list.set(row, new Hotkey(code, e.getModifiers(), list.getHotkey(row).getAction()));
        }
        // Consuming the event stops the table's own key bindings, such as the arrow keys moving
        // the selection, once the key has been taken as a binding.
        e.consume();
        m_model.fireTableDataChanged();
    }

    private class Model extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return m_hotkeys.getHotkeyList().size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Action" : "Key";
        }

        @Override
        public Object getValueAt(int row, int column) {
            Hotkey h = m_hotkeys.getHotkeyList().getHotkey(row);
            if (column == 0) {
                // A hotkey without an action shows an empty name rather than failing.
                return h.getAction() == null ? "" : h.getAction().getDisplayName();
            }
            String mods = KeyEvent.getKeyModifiersText(h.getModifiers());
            // Mouse hotkeys show their button and other hotkeys the key's text. For example,
            // modifiers 2 with VK_B give "Ctrl+B" on most platforms, while a plain key shows just
            // its name.
            String key = h.isMouse() ? "Mouse " + h.getButton() : KeyEvent.getKeyText(h.getCode());
            return mods.isEmpty() ? key : mods + "+" + key;
        }
    }
}
