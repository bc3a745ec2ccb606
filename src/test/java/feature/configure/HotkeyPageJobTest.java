/*
 * Opens the settings window's hotkey page on the event thread, waits for the HotkeyPanel, and
 * checks its HotkeyTable row for row against the hotkey manager's list. It then selects the row
 * whose action shows the spread builder, sends the table a key press for F7, and clicks Apply. The
 * hotkey object taken from the manager's list must carry the new key afterwards. Lookups use the
 * same page and find helpers as the other settings tests.
 */
package feature.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.configure.panels.custom.monitored_panels.HotkeyPanel;
import feature.configure.plugins.generic.ConfigTreeNode;
import jclient.ClientApp;
import ji18n.Language;
import obtator.jclient.RunningProgram;
import pelbetec.Hotkey;
import pelbetec.HotkeyTable;
import stubserver.StubServer;

/** The settings tree's Hotkeys page lists the main window's hotkeys; a key pressed on a row and applied rebinds its action. */
public class HotkeyPageJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void keyPressedOnARowRebindsItsAction() throws Exception {
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurationManager()
                .openPathIn(ClientApp.getMainFrame(), ConfigTreeNode.hotkeys));
        RunningProgram.waitFor(() -> page() != null);
        HotkeyPanel page = page();
        assertNotNull(page);
        HotkeyTable table = find(page, HotkeyTable.class, null);
        java.util.List<Hotkey> bound = ClientApp.getInstance().getTradingSession().getHotkeyManager().getHotkeys();
        // Rows and bound hotkeys are matched by index, so the table must list every hotkey in the
        // manager's order; the row search below relies on this.
        assertEquals(bound.size(), table.getRowCount());
        // Stays -1 if no hotkey has that action; if several have it, the last one found wins.
        int row = -1;
        for (int i = 0; i < bound.size(); i++)
            if (bound.get(i).getAction() instanceof feature.spreadbuilder.ShowSpreadBuilderAction) row = i;
        assertTrue(row >= 0);
        // Column 1 holds the key text, and the action starts bound to Ctrl+Shift+P.
        assertEquals("Ctrl+Shift+P", table.getValueAt(row, 1));
        // Copied to an effectively final local so the lambda can read it.
        int r = row;
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(r, r);
            // A KEY_PRESSED event with no modifiers and VK_F7, sent straight to the table with the
            // target row selected just before.
            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F7, KeyEvent.CHAR_UNDEFINED));
        });
        // The cell shows the new key at once, before Apply is clicked.
        assertEquals("F7", table.getValueAt(row, 1));
        SwingUtilities.invokeAndWait(() -> find(SwingUtilities.getWindowAncestor(page), AbstractButton.class, Language.get("Apply")).doClick());
        // Read again from the same list taken before Apply, so the hotkey at this index must now
        // hold the same action with the new key.
        Hotkey now = bound.get(row);
        assertTrue(now.getAction() instanceof feature.spreadbuilder.ShowSpreadBuilderAction);
        assertEquals(KeyEvent.VK_F7, now.getCode());
        // Zero modifiers shows that the old Ctrl+Shift was replaced, not merged with F7.
        assertEquals(0, now.getModifiers());
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(page).setVisible(false));
    }

    /**
     * Returns the first showing HotkeyPanel in any showing window, or null while none is up.
     */
    private static HotkeyPanel page() {
        for (Window w : Window.getWindows()) {
            HotkeyPanel p = w.isShowing() ? find(w, HotkeyPanel.class, null) : null;
            if (p != null && p.isShowing()) return p;
        }
        return null;
    }

    /**
     * Depth-first search, c first; a non-null text matches button text and so needs a button type,
     * because of the cast to AbstractButton.
     */
    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                T t = find(k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
