/*
 * Drives the running client through the Swing event thread to check the column style dialog end to
 * end. A stub server is started once for the class and closed after it, the Page menu item is
 * clicked so a page model exists, and the dialog is opened on the page's first column. The helpers
 * search the live window list and component trees by text, so the test depends on the menu's item
 * text and the dialog's button labels rather than on access to their fields.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.action.ActionMenu;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** The column style dialog of a page's column; its OK sets the alignment and colours the page's cells then show. */
public class ColumnStyleJobTest {

    /**
     * Shared by every test in the class; set in start and closed in stop.
     */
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
    public void okAppliesAlignmentAndColoursToTheColumn() throws Exception {
        // The item is looked up on the test thread but clicked inside invokeAndWait, so the click
        // has been handled before the wait for the page model begins.
        SwingUtilities.invokeAndWait(item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        Column column = page.getColumn(0, 0);
        // the dialog is modal: open returns when it closes
        SwingUtilities.invokeLater(() -> ColumnStyleDialog.open(page.getTable(), Color.BLACK, Color.WHITE, column, true));
        RunningProgram.waitFor(() -> dialog() != null);
        ColumnStyleDialog dialog = dialog();
        assertNotNull(dialog);
        // Both clicks run in one event-thread task, so Middle is chosen before OK applies the
        // settings.
        SwingUtilities.invokeAndWait(() -> {
            button(dialog, ji18n.Language.get("Middle")).doClick();
            button(dialog, LabelKeys.OK_TEXT.getText()).doClick();
        });
        RunningProgram.waitFor(() -> !dialog.isShowing());
        assertEquals(SwingConstants.CENTER, column.getAlignment());
        // the sample kept the default colours: no custom colour is stored
        assertEquals(null, column.getCustomForeground());
        JLabel cell = new JLabel();
        // Rendering into a fresh label checks that the stored alignment reaches the cell, not only
        // the column object.
        SwingUtilities.invokeAndWait(() -> column.customizeRenderer(page, null, cell, false, false));
        assertEquals(SwingConstants.CENTER, cell.getHorizontalAlignment());
    }

    /**
     * Returns the first showing ColumnStyleDialog among all windows, or null; the waitFor above
     * polls this until the dialog appears.
     */
    private static ColumnStyleDialog dialog() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof ColumnStyleDialog && w.isShowing()) return (ColumnStyleDialog) w;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first button in component order whose text matches
     * exactly, or null if none does.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
            if (b != null) return b;
        }
        return null;
    }

    private static JMenuItem item(Container bar, String text) throws Exception {
        // A JMenu keeps its items in its popup, read through getMenuComponents, while the bar's
        // own menus come from getComponents.
        for (Component c : bar instanceof JMenu ? ((JMenu) bar).getMenuComponents() : bar.getComponents()) {
            // ActionMenu items are built on demand, so each one is built on the event thread
            // before its children are scanned.
            if (c instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) c)::ensureBuilt);
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            JMenuItem i = c instanceof JMenu ? item((JMenu) c, text) : null;
            if (i != null) return i;
        }
        return null;
    }
}
