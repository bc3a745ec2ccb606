/*
 * Runs the client end to end against a StubServer. The first test right-clicks the first cell of a
 * page holding conid 1001, chooses Fundamentals in a submenu of the ticker popup and waits for the
 * report to show ABC and "Last price". The second test selects the page's row, runs items 0 to 2
 * of the Fundamentals submenu under the window menu and checks each report's text and window
 * title. It also counts server answers to show that reopening item 0 asks the server again. page()
 * caches one imported page for both tests, so state left on it carries over, and report text is
 * always read on the event thread.
 */
package feature.company;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.company.fundamentals.logic.FundamentalsPanel;
import jclient.ClientApp;
import jclient.PageTableModel;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class FundamentalsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * A right click on a ticker of a page opens its ticker menu; the Fundamentals item of its information menu opens
     * the contract's summary report, which the server computed for it.
     */
    @Test
    public void tickerMenuFundamentalsShowTheServersReport() throws Exception {
        PageTableModel page = page();

        JMenuItem[] item = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            // The cell's bounds are read on the event thread, and the press lands 2 pixels inside
            // the first cell.
            Rectangle cell = page.getTable().getCellRect(0, 0, true);
            // The right-button press is marked as a popup trigger and sent through the table's own
            // dispatch, so the ticker popup is open when fundamentalsItem runs in the same
            // event-thread call.
            page.getTable().dispatchEvent(new MouseEvent(page.getTable(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            item[0] = fundamentalsItem();
        });
        assertNotNull(item[0]);
        SwingUtilities.invokeAndWait(item[0]::doClick);
        // shows reads the report's text on the event thread and is polled until it contains "Last
        // price".
        RunningProgram.waitFor(() -> shows("Last price"));
        JEditorPane view = report();
        assertNotNull(view);
        assertTrue(view.isShowing());
        assertTrue(view.getText(), view.getText().contains("ABC") && view.getText().contains("Last price"));
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(view).dispose();
            // Clearing the selection keeps this test's selection from carrying over to the other
            // test, which uses the same cached page.
            page.getTable().clearSelection();
        });
    }

    /**
     * Main_menu > Window_menu > Fundamentals > OVERVIEW opens the report of the page's selected ticker, in a window
     * titled with its symbol; FINANCIALS and ESTIMATES open those reports; OVERVIEW opened again asks the server afresh.
     */
    @Test
    public void windowMenuFundamentalsShowTheSelectedTickersReport() throws Exception {
        java.util.concurrent.atomic.AtomicInteger answers = new java.util.concurrent.atomic.AtomicInteger();
        // Every answer of this message type that the connection receives increments the counter.
        // The count taken before the reopen is later compared with the count after it.
        ClientApp.getInstance().getConnection().addMessageListener("U" + feature.company.fundamentals.FundamentalsService.REQUEST,
                line -> answers.incrementAndGet());
        JEditorPane view = windowMenuReport(0, "Last price");
        assertTrue(view.getText(), view.getText().contains("ABC") && view.getText().contains("Last price"));
        assertTrue(((java.awt.Frame) SwingUtilities.getWindowAncestor(view)).getTitle().contains("ABC"));
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(view).dispose());
        // Items 1 and 2 must each show their own heading and must not contain "Last price", which
        // shows they open a separate section rather than the overview.
        for (int item = 1; item < 3; item++) { // FINANCIALS, ESTIMATES
            String shows = item == 1 ? "Earnings per share" : "Earnings estimate";
            JEditorPane section = windowMenuReport(item, shows);
            assertTrue(section.getText(), section.getText().contains("ABC") && section.getText().contains(shows) && !section.getText().contains("Last price"));
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(section).dispose());
        }
        int asked = answers.get();
        JEditorPane again = windowMenuReport(0, "Last price");
        // Waiting for the counter to rise past its earlier value shows that a new answer arrived
        // for the reopened report.
        RunningProgram.waitFor(() -> answers.get() > asked);
        assertTrue("the report opened again is the server's answer to a new request", answers.get() > asked);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(again).dispose());
    }

    /** The report Main_menu > Window_menu > Fundamentals > its item opens for the page's selected ticker, once it shows the text. */
    private static JEditorPane windowMenuReport(int item, String text) throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // The menu is built on the event thread first, so getMenuComponents holds the window
        // submenu.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        PageTableModel shown = page();
        // the user clicks the ticker's row in the main window
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getMainFrame().toFront();
            ClientApp.getMainFrame().requestFocus();
            shown.getTable().requestFocusInWindow();
            shown.getTable().setRowSelectionInterval(0, 0);
        });
        RunningProgram.waitFor(() -> ClientApp.getMainFrame().isFocused() && shown.getTable().isFocusOwner());
        javax.swing.MenuElement[][] path = new javax.swing.MenuElement[1][];
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : menu.getMenuComponents()) {
                // The window submenu is found by its ExtendedMenu type and the Fundamentals
                // submenu by its label. path[0] records every element from the menu bar to the
                // item at index item, and the last match wins.
                if (c instanceof veldaren.ExtendedMenu) {
                    for (Component f : ((JMenu) c).getMenuComponents()) {
                        if (f instanceof JMenu && LabelKeys.FUNDAMENTALS.text().equals(((JMenu) f).getText())) {
                            path[0] = new javax.swing.MenuElement[] {ClientApp.getMainFrame().getJMenuBar(), menu, menu.getPopupMenu(), (JMenu) c,
                                    ((JMenu) c).getPopupMenu(), (JMenu) f, ((JMenu) f).getPopupMenu(), ((JMenu) f).getItem(item)};
                        }
                    }
                }
            }
        });
        assertNotNull(path[0]);
        // the user opens the menus (the menu bar takes the focus while they are open) and releases the mouse on the item
        SwingUtilities.invokeAndWait(() -> {
            // i takes the values 1, 3 and 5, which pick the main menu, the ExtendedMenu and
            // Fundamentals from the path; doClick(0) opens each of them with no press delay.
            for (int i = 1; i < 7; i += 2) ((JMenu) path[0][i]).doClick(0); // Main_menu, Window_menu, Fundamentals
            ClientApp.getMainFrame().getRootPane().requestFocus(true); // as the open menus do, for their keys
        });
        // The test waits until the root pane owns the focus, the state the open menus leave,
        // before the item is clicked.
        RunningProgram.waitFor(() -> java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof javax.swing.JRootPane);
        // The menus are closed and the item is then clicked with no delay, as releasing the mouse
        // on it would, both in one event-thread call.
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
            ((JMenuItem) path[0][7]).doClick(0);
        });
        RunningProgram.waitFor(() -> shows(text));
        JEditorPane view = report();
        assertNotNull(view);
        assertTrue(view.getText(), view.getText().contains(text));
        return view;
    }

    private static PageTableModel page;

    /** The page (Main_menu > Page) with the ticker ABC, imported once for the tests. */
    private static PageTableModel page() throws Exception {
        // The page is imported only on the first call. Later calls return the same model, so a
        // selection left on it stays for the other test.
        if (page == null) {
            page = RunningProgram.pageWith("1001");
            // The test waits until the single ticker row exists and the table is on screen,
            // because the clicks need the table's geometry.
            RunningProgram.waitFor(() -> page.getRowCount() == 1 && page.getTable().isShowing());
        }
        return page;
    }

    /** The Fundamentals item of the information menu of the ticker menu that is showing. */
    private static JMenuItem fundamentalsItem() {
        for (Window w : Window.getWindows()) {
            // Only the first JPopupMenu found in each showing window is checked, and Fundamentals
            // is looked for one level down, inside the popup's submenus.
            JPopupMenu popup = w.isShowing() ? find(w, JPopupMenu.class) : null;
            if (popup == null || !popup.isShowing()) continue;
            for (Component c : popup.getComponents()) {
                if (c instanceof JMenu) {
                    for (Component i : ((JMenu) c).getMenuComponents()) {
                        if (i instanceof JMenuItem && LabelKeys.FUNDAMENTALS.text().equals(((JMenuItem) i).getText())) return (JMenuItem) i;
                    }
                }
            }
        }
        return null;
    }

    /** Whether a report showing holds the text, read on the event thread (the report is written there). */
    private static boolean shows(String text) {
        boolean[] shows = new boolean[1];
        try {
            // Exceptions from invokeAndWait are wrapped in IllegalStateException, so shows can
            // serve as a plain boolean condition for waitFor.
            SwingUtilities.invokeAndWait(() -> shows[0] = report() != null && report().getText().contains(text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return shows[0];
    }

    private static JEditorPane report() {
        for (Window w : Window.getWindows()) {
            // The first showing window that holds a FundamentalsPanel decides the result. If that
            // panel has no JEditorPane, null is returned even if another window has one.
            FundamentalsPanel panel = w.isShowing() ? find(w, FundamentalsPanel.class) : null;
            if (panel != null) return find(panel, JEditorPane.class);
        }
        return null;
    }

    private static <T> T find(Component c, Class<T> type) {
        // The Class object casts the match, so no unchecked cast is needed.
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
