/*
 * Drives the main toolbar and a page's right-click menu the way a user does, and checks the
 * windows they open against a stub server. Toolbar buttons are found by their ToolbarItem and
 * clicked on the event thread. Opened windows are then looked up among all showing AWT windows by
 * class and title, polling with RunningProgram.waitFor because they appear asynchronously. The
 * first test keeps the focus in the trade log while a row of the main window's page is selected,
 * so the chart and the book trader are shown to follow the selected row rather than the focused
 * window. The second test copies a row through the popup menu, then opens a new window and pastes
 * into its page.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarItem;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** The toolbar's default page items open their windows: the trade log, the chart and the book trader of the main window's selected row, wherever the focus is. */
public class ToolbarPagesJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void tradesChartAndBookItemsOpenTheirWindows() throws Exception {
        click(JtsToolbar.TRADES);
        // The trade log opens asynchronously, so it is polled for before it is read.
        RunningProgram.waitFor(() -> showing(talrenex.ExecWindow.class, null) != null);
        Window log = showing(talrenex.ExecWindow.class, null);
        assertNotNull("trade log", log);

        // a page with the stand-in's contract 1001, its row selected in the main window while the trade log holds the focus
        JMenuItem pageItem = menuItem(LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(pageItem::doClick);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        // importFrom takes a file path, so the tickers are first written to a temporary file: a
        // single line, 1001, which gives the page its one row.
        SwingUtilities.invokeAndWait(() -> page.importFrom(writeTickers("1001")));
        RunningProgram.waitFor(() -> page.getRowCount() == 1);
        // Selection and focus change in one event-thread task, so the row is already selected when
        // the focus moves to the trade log.
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            log.toFront();
            log.requestFocus();
        });
        // The chart click waits until the trade log holds the focus, or the test would not cover
        // the case where focus is elsewhere.
        RunningProgram.waitFor(log::isFocused);
        click(JtsToolbar.CHART);
        // The chart is matched by its frame title, ABC, the symbol of the selected row's contract.
        RunningProgram.waitFor(() -> showing(Frame.class, "ABC") != null);
        Window chart = showing(Frame.class, "ABC");
        assertNotNull("chart of the selected row", chart);
        // Chart and log are disposed before the book click, so each later lookup finds only the
        // window this step opens.
        SwingUtilities.invokeAndWait(chart::dispose);
        SwingUtilities.invokeAndWait(log::dispose);
        click(JtsToolbar.BOOK);
        // the book trader of the row's contract, its bid depth from the stand-in's quote
        RunningProgram.waitFor(() -> bookTrader() != null && bookTrader().getBids() != null && bookTrader().getBids().getRowCount() > 0);
        lannovio.DepthBookController book = bookTrader();
        assertNotNull("book trader", book);
        assertTrue(book.getTitle(), book.getTitle().contains("ABC"));
        assertTrue(book.getBids().getRowCount() > 0);
        SwingUtilities.invokeAndWait(book::dispose);
        // Closes the page opened earlier in this test through the main menu's close item.
        SwingUtilities.invokeAndWait(menuItem(LabelKeys.CLOSE_ACTION.text())::doClick);
    }

    /**
     * The new-window item opens a new window of pages holding one new, empty page, which its page items fill; the
     * right-click menu's copy on the main page's first row copies that row alone; its paste is enabled only once a row was copied.
     */
    @Test
    public void newWindowItemOpensAWindowWithAnEmptyPage() throws Exception {
        ClientApp app = ClientApp.getInstance();
        PageTableModel main = RunningProgram.pageWith("1001", "1002");
        RunningProgram.waitFor(() -> main.getRowCount() == 2 && main.getTable().isShowing());
        // Clears the copy buffer, so the paste check below starts from nothing copied.
        main.getCopyHandler().copyContracts(null); // nothing copied yet, as at a new start
        rightClickFirstRow(main);
        JMenuItem copy = RunningProgram.onEventThread(() -> popupItem(pelbetec.PageEditCopy.class));
        assertNotNull("copy item of the row's menu", copy);
        // onEventThread returns the item found while the popup is showing; with the buffer empty,
        // paste must be disabled.
        assertTrue("paste with nothing copied", !RunningProgram.onEventThread(() -> popupItem(pelbetec.PageEditPaste.class)).isEnabled());
        SwingUtilities.invokeAndWait(copy::doClick);
        // The menu is shown again because the copy click closed it, and the paste item's state is
        // read from this new menu.
        rightClickFirstRow(main);
        assertTrue("paste once a row was copied", RunningProgram.onEventThread(() -> popupItem(pelbetec.PageEditPaste.class)).isEnabled());
        // Clearing the selected path closes the open popup before the toolbar is clicked.
        SwingUtilities.invokeAndWait(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
        // The count before the click is also the index of the new page, as pages count from 0:
        // with 3 pages before, the new one is getPage(3) and the count becomes 4.
        int pages = ClientApp.getInstance().getPageManager().getPageCount();
        click(JtsToolbar.NEW_WINDOW_ITEM);
        RunningProgram.waitFor(() -> newWindow() != null);
        TradingWindow window = newWindow();
        assertNotNull("new window", window);
        assertEquals(pages + 1, ClientApp.getInstance().getPageManager().getPageCount());
        PageTableModel page = ClientApp.getInstance().getPageManager().getPage(pages);
        assertEquals(0, page.getRowCount());
        assertEquals(page.getTitle(), window.getTitle());
        // Page_edit_paste and Insert_Blank_Row in the new window fill its page, not the main window's
        // a user's click into the new page's table: with no window manager only the program's own request gives the new window
        // the focus, which an earlier request for the main window (the row menu's) can overtake on a loaded machine; clicked until it has it
        RunningProgram.waitFor(() -> RunningProgram.onEventThread(() -> {
            if (page.getTable().isFocusOwner()) return true;
            window.toFront();
            page.getTable().requestFocus();
            return false;
        }));
        // Both actions work on the table they are given, the new page's, so the paste adds the row
        // copied from the main page and the blank row follows it; the main page must keep its two
        // rows.
        RunningProgram.onEventThread(() -> {
            new pelbetec.PageEditPaste().perform(app, page.getTable());
            new pelbetec.InsertBlankRowAction().perform(app, page.getTable());
            return null;
        });
        RunningProgram.waitFor(() -> page.getRowCount() == 2);
        assertEquals("ABC", page.getRow(0).getContract().getSymbol());
        assertTrue(Contract2.isEmpty(page.getRow(1).getContract()));
        assertEquals(2, main.getRowCount());
        SwingUtilities.invokeAndWait(window::dispose);
    }

    /** The user's right click on the page's first row, which selects it and shows its menu. */
    private static void rightClickFirstRow(PageTableModel page) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The row is selected first, so the menu that the press opens belongs to that row.
            page.getTable().setRowSelectionInterval(0, 0);
            java.awt.Rectangle cell = page.getTable().getCellRect(0, 0, true);
            // A right-button press with the popup-trigger flag set, two pixels inside the first
            // cell.
            page.getTable().dispatchEvent(new java.awt.event.MouseEvent(page.getTable(), java.awt.event.MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true,
                    java.awt.event.MouseEvent.BUTTON3));
        });
    }

    /** The item of the right-click menu showing whose action is of the type. */
    private static JMenuItem popupItem(Class<?> action) {
        // A shown popup lies on the menu selection path, so only the popup menus on that path are
        // searched.
        for (javax.swing.MenuElement e : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (!(e instanceof javax.swing.JPopupMenu)) continue;
            for (java.awt.Component c : ((javax.swing.JPopupMenu) e).getComponents()) {
                // Each popup item's action is an AlertMenuItem that wraps the real action, and the
                // type of the wrapped action is what is matched.
                if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof trader.action.AlertMenuItem
                        && action.isInstance(((trader.action.AlertMenuItem) ((JMenuItem) c).getAction()).getAction())) return (JMenuItem) c;
            }
        }
        return null;
    }

    /** A showing window of pages other than the main window. */
    private static TradingWindow newWindow() {
        for (Window w : Window.getWindows()) {
            // The exact class is compared, so a window of a subclass of TradingWindow never
            // matches.
            if (w.isShowing() && w.getClass() == TradingWindow.class) return (TradingWindow) w;
        }
        return null;
    }

    private static lannovio.DepthBookController bookTrader() {
        for (Frame f : Frame.getFrames()) {
            // Only a showing DepthBookController whose restricted window is a ClickTraderWindow
            // counts as the book trader.
            if (f instanceof lannovio.DepthBookController && f.isShowing()
                    && ((lannovio.DepthBookController) f).getRestrictedWindow() instanceof jclicktrader.ClickTraderWindow) {
                return (lannovio.DepthBookController) f;
            }
        }
        return null;
    }

    private static String writeTickers(String... lines) {
        try {
            // createTempFile gives a fresh name on each call; each argument becomes one line of
            // the file.
            java.io.File f = java.io.File.createTempFile("tickers", ".csv");
            java.nio.file.Files.write(f.toPath(), java.util.Arrays.asList(lines));
            return f.getPath();
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so callers fail the test without declaring
            // a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void click(ToolbarItem item) throws Exception {
        // findComponent looks the item up in the main toolbar; the cast requires a ToolbarButton,
        // and the assertion names the item when none is found.
        ToolbarButton button = (ToolbarButton) ClientApp.getMainFrame().getMainToolbar().findComponent(item);
        assertNotNull(item.toString(), button);
        SwingUtilities.invokeAndWait(button.getButton()::doClick);
    }

    /** A showing frame of the kind, with the title when one is given. */
    private static Window showing(Class<? extends Window> kind, String title) {
        for (Window w : Window.getWindows()) {
            // A null title matches any showing window of the kind; a given title matches only a
            // Frame with exactly that title.
            if (w.isShowing() && kind.isInstance(w) && (title == null || (w instanceof Frame && title.equals(((Frame) w).getTitle())))) {
                return w;
            }
        }
        return null;
    }

    private static JMenuItem menuItem(String text) throws Exception {
        JMenuItem[] found = new JMenuItem[1];
        // The menu bar is walked on the event thread because building an ActionMenu changes Swing
        // components.
        SwingUtilities.invokeAndWait(() -> found[0] = find(ClientApp.getMainFrame().getJMenuBar().getSubElements(), text));
        assertTrue(text, found[0] != null);
        return found[0];
    }

    private static JMenuItem find(javax.swing.MenuElement[] elements, String text) {
        for (javax.swing.MenuElement e : elements) {
            // Lazy ActionMenus are built and refreshed before their children are searched; a
            // JMenu's children come from its popup menu, and the first exact text match wins.
            if (e instanceof jclient.action.ActionMenu) {
                ((jclient.action.ActionMenu) e).ensureBuilt();
                ((jclient.action.ActionMenu) e).refreshState();
            }
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
            JMenuItem inner = find(e instanceof javax.swing.JMenu ? ((javax.swing.JMenu) e).getPopupMenu().getSubElements() : e.getSubElements(), text);
            if (inner != null) return inner;
        }
        return null;
    }
}
