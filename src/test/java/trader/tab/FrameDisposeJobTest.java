/*
 * Checks end to end that closing a tab frame through its window-closing event disposes the frame
 * and destroys the tabs in it. Contract 1003 is fetched from the contract cache, a page window is
 * opened from the main menu, a row for that contract is added, and Ctrl+Shift+P is sent to the
 * hotkey dispatcher to open a spread builder. The test then closes the builder's frame and checks
 * that the builder dropped its option chain. One StubServer serves the class and is closed after
 * it.
 */
package trader.tab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.optionchain.OptionChainController;
import feature.spreadbuilder.SpreadBuilder;
import feature.spreadbuilder.ui.SpreadBuilderTab;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** A tab frame the user closes is disposed and destroys its tabs (here a spread builder's, which lets go of its option chain). */
public class FrameDisposeJobTest {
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
    public void disposedFrameDestroysItsTabs() throws Exception {
        CompletableFuture<Contract2> future = new CompletableFuture<>();
        // requestContract answers through a callback; completing a CompletableFuture from it turns
        // the answer into a blocking get with a 10-second limit.
        ClientApp.getInstance().getContractCache().requestContract(1003, future::complete);
        Contract2 underlying = future.get(10, TimeUnit.SECONDS);
        // a page row of the stand-in's contract, then Ctrl+Shift+P opens its spread builder window
        javax.swing.JMenuItem item = menuItem(trader.common.tag.LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(item::doClick);
        jclient.TradingWindow window = null;
        // The last showing TradingWindow in the list is taken as the page window; if none is
        // found, window stays null and getPage throws.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof jclient.TradingWindow && w.isShowing()) window = (jclient.TradingWindow) w;
        }
        jclient.PageTableModel page = window.getPage();
        SwingUtilities.invokeAndWait(() -> {
            // The row is added, selected and sent the hotkey in one event-thread task, so the key
            // event acts on the newly selected row.
            page.addRow(new jclient.QuoteRow(null, underlying));
            jclient.CustomTable table = page.getTable();
            table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(table, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_P, 'P'));
        });
        // A one-element array lets the lambda store the tab it finds. The wait also requires the
        // builder's contract to equal the fetched one, not just any spread builder tab.
        SpreadBuilderTab[] tab = new SpreadBuilderTab[1];
        RunningProgram.waitFor(() -> (tab[0] = find()) != null
                && underlying.equals(tab[0].getTabable().getTab().getContract()));
        SpreadBuilder builder = tab[0].getTabable();
        // The chain is kept so that, after the close, the test can show that the builder detached
        // from it and holds a different chain.
        OptionChainController chain = builder.getChain();
        assertTrue(chain.hasSpreadBuilder());
        // the user closes the frame with its close box (as its CloseButton does): the frame goes away
        java.awt.Window frame = SwingUtilities.getWindowAncestor(tab[0]);
        // The close event is dispatched on the event thread; once invokeAndWait returns, the frame
        // must already be non-displayable.
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        assertFalse(frame.isDisplayable());
        // the tab has left the frame and was destroyed: the builder let go of its chain
        assertNull(tab[0].getParent());
        assertFalse(chain.hasSpreadBuilder());
        assertNotSame(chain, builder.getChain());
        java.awt.Window pageWindow = window;
        // The page window opened by the menu is disposed as well, leaving no windows for later
        // tests.
        SwingUtilities.invokeAndWait(pageWindow::dispose);
    }

    /** The spread builder tab of a window on screen (the spread builder module's window). */
    private static SpreadBuilderTab find() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            java.awt.Component tab = w.isShowing() ? find(w) : null;
            if (tab != null) return (SpreadBuilderTab) tab;
        }
        return null;
    }

    /**
     * Depth-first search that also tests c itself; returns the first SpreadBuilderTab or null.
     */
    private static java.awt.Component find(java.awt.Component c) {
        if (c instanceof SpreadBuilderTab) return c;
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
                java.awt.Component t = find(k);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * ActionMenu items are built only on request, so ensureBuilt runs on the event thread before
     * the items are read. getItem gives null for entries that are not JMenuItems, and those are
     * skipped; returns null if no item text matches.
     */
    private static javax.swing.JMenuItem menuItem(String text) throws Exception {
        javax.swing.JMenuBar bar = ClientApp.getMainFrame().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            javax.swing.JMenu menu = bar.getMenu(i);
            if (menu instanceof jclient.action.ActionMenu) SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
            for (int j = 0; j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) return menu.getItem(j);
            }
        }
        return null;
    }
}
