/*
 * Drives the running client against a stub server loaded with option chain data, and checks the
 * option hedger's frame. Input arrives through the toolbar, a menu, a hotkey and mouse events on
 * the chain. UI work is posted with SwingUtilities.invokeAndWait, and every asynchronous result is
 * polled with RunningProgram.waitFor before it is asserted. Three helpers walk the component tree:
 * find searches every showing window breadth-first for a class, buttons gathers all buttons below
 * a container, and table returns the first JTable depth-first. Both tests share one server and
 * program for the whole class, and each disposes the windows it opened.
 */
package feature.optionhedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.optionhedger.rollover.RolloverOptionsTab;
import feature.optionhedger.write.WriteOptionsTab;
import jclient.ClientApp;
import jclient.page.Page;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The option hedger of the running program. */
public class OptionHedgerJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        // The returned server is kept only so it can be closed after all tests.
        server = RunningProgram.start("OPTIONCHAIN"); // the option chain the rollover test sells from
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * The toolbar's option writer page opens the hedger's frame on its write options tab, beside the
     * rollover tab: it lists the stand-in's 100 shares of ABC as one writable option contract.
     */
    @Test
    public void optionWriterPageShowsTheWritablePositions() throws Exception {
        // The page opens asynchronously, so the checks that follow wait for it instead of
        // asserting at once.
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getMainToolbar().openPage(Page.OPTION_WRITER, null));
        // Each lookup is repeated inside the wait because the tab and its rows appear later.
        // Column 3 is compared as Integer 1, so the count column holds an Integer.
        RunningProgram.waitFor(() -> OptionHedgerTabs.getWriteTab() != null && OptionHedgerTabs.getWriteTab().isShowing()
                && table(OptionHedgerTabs.getWriteTab()).getRowCount() == 1 && "ABC".equals(table(OptionHedgerTabs.getWriteTab()).getValueAt(0, 1))
                && Integer.valueOf(1).equals(table(OptionHedgerTabs.getWriteTab()).getValueAt(0, 3)));
        WriteOptionsTab write = OptionHedgerTabs.getWriteTab();
        RolloverOptionsTab rollover = OptionHedgerTabs.getRolloverTab();
        // Both tabs having the same window ancestor proves they live in one frame.
        assertSame(SwingUtilities.getWindowAncestor(write), SwingUtilities.getWindowAncestor(rollover));
        JTable table = table(write);
        assertEquals(1, table.getRowCount()); // ABC's 100 shares; XYZ's 50 are too few, IDX is short
        assertEquals("ABC", table.getValueAt(0, 1));
        assertEquals(1, table.getValueAt(0, 3));

        // the rollover page shows the same frame, its rollover tab in front; closing it ends both tabs
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getMainToolbar().openPage(Page.ROLLOVER, null));
        // The same tab instance is still returned, so opening the rollover page reuses the
        // existing frame.
        assertSame(rollover, OptionHedgerTabs.getRolloverTab());
        assertTrue(rollover.isShowing());
        // the tab shows its controller (accounts, the positions to roll, Roll_To) above its orders view
        assertTrue(((java.awt.Component) rollover.getController()).isShowing());
        assertTrue(rollover.getActivityView().isShowing());
        // After the rollover tab's window is disposed, getWriteTab returns null, so the write tab
        // is released with it.
        SwingUtilities.invokeAndWait(() -> rollover.getTab().dispose());
        assertNull(OptionHedgerTabs.getWriteTab());
    }

    /**
     * An option sold from the chain (a click on its bid, the option preset sending 1 at market) is
     * booked by the stand-in; the rollover page then lists that position, expiring within the
     * rollover window, from the account's position reports.
     */
    @Test
    public void rolloverTabListsTheOptionPositionSold() throws Exception {
        // The option order default, found with null and OPT, is set to one share at market, so one
        // click on a bid sends a one-lot market order.
        belvalio.OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, jfix.SecType.OPT);
        preset.setShares(1);
        preset.setOrderTypeName("MKT");
        ClientApp.getSettings().getPageSettings().getRolloverOptionsConfig().setDaysToExpiry(45); // the nearest expiry is at most 5 weeks away
        java.util.concurrent.CompletableFuture<jclient.Contract2> abc = new java.util.concurrent.CompletableFuture<>();
        // Contract 1001 arrives asynchronously through the cache callback. The future waits up to
        // 10 seconds and throws TimeoutException otherwise.
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        jclient.Contract2 underlying = abc.get(10, java.util.concurrent.TimeUnit.SECONDS);
        javax.swing.JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // The first menu is built on demand, so ensureBuilt must run on the event thread before
        // its items are scanned.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        for (int i = 0; i < menu.getItemCount(); i++) {
            javax.swing.JMenuItem item = menu.getItem(i);
            // Clicks each item whose text equals the PAGE label before the page model is read
            // below.
            if (item != null && trader.common.tag.LabelKeys.PAGE.text().equals(item.getText())) SwingUtilities.invokeAndWait(item::doClick);
        }
        jclient.PageTableModel page = ClientApp.getInstance().getPageModel();
        SwingUtilities.invokeAndWait(() -> {
            // Adds a quote row for ABC, selects it, and sends Ctrl+Shift+O through the hotkey
            // dispatcher. The wait below then expects an OptionChainPanel to appear.
            page.addRow(new jclient.QuoteRow(null, underlying));
            page.getTable().setRowSelectionInterval(page.getRowCount() - 1, page.getRowCount() - 1);
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(page.getTable(), java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK,
                    java.awt.event.KeyEvent.VK_O, 'O'));
        });
        // A one-element array lets the waitFor lambda store the panel it found.
        feature.optionchain.ui.OptionChainPanel[] chain = new feature.optionchain.ui.OptionChainPanel[1];
        RunningProgram.waitFor(() -> (chain[0] = find(feature.optionchain.ui.OptionChainPanel.class)) != null && chain[0].getTable().getRowCount() > 0);
        jclient.Contract2[] call = new jclient.Contract2[1];
        SwingUtilities.invokeAndWait(() -> {
            JTable t = chain[0].getTable();
            // The contract of the chain's first cell is kept so the sold order and the roll can be
            // matched against it.
            call[0] = chain[0].getTable().twinModel().getItem(0, 0).getContract();
            java.awt.Rectangle cell = t.getCellRect(0, 0, true);
            // A press and a release are dispatched directly, two pixels inside cell (0, 0), so the
            // table sees one left click there.
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                t.dispatchEvent(new java.awt.event.MouseEvent(t, id, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false,
                        java.awt.event.MouseEvent.BUTTON1));
            }
        });
        // The order must reach state S for the very same Contract2 object, because == compares
        // identity, not the conid.
        RunningProgram.waitFor(() -> ClientApp.getInstance().getOrderManager().getOrders().stream()
                .anyMatch(o -> o.getContract() == call[0] && o.getState() == jfix.FixOrderState.S));
        SwingUtilities.invokeAndWait(() -> ClientApp.getMainFrame().getMainToolbar().openPage(Page.ROLLOVER, null));
        RunningProgram.waitFor(() -> OptionHedgerTabs.getRolloverTab() != null && table(OptionHedgerTabs.getRolloverTab()).getRowCount() == 1);
        JTable rollovers = table(OptionHedgerTabs.getRolloverTab());
        assertEquals(1, rollovers.getRowCount());
        String expiry = call[0].getDefinition().getFullExpiry(); // the day the stand-in's chain names
        assertTrue(String.valueOf(rollovers.getValueAt(0, 2)).startsWith("ABC " + expiry));
        // The position size is a Double: -1.0 for the one option sold.
        assertEquals(-1.0, rollovers.getValueAt(0, 3));
        assertEquals(expiry, rollovers.getValueAt(0, 4));
        // its table has the room above the orders view without the divider being dragged: more than its row shows
        RunningProgram.waitOnEventThread(() -> SwingUtilities.getAncestorOfClass(javax.swing.JSplitPane.class, rollovers).getHeight() > 0);
        // A viewport taller than three row heights shows the table got room beyond its single row.
        assertTrue(RunningProgram.onEventThread(() -> rollovers.getParent().getHeight()) > 3 * rollovers.getRowHeight());
        // ticked and applied (Roll_To), the roll goes out with the rollover source: the call bought back, the call of the chain's next expiry sold
        RunningProgram.waitOnEventThread(() -> !"".equals(rollovers.getValueAt(0, 5)));
        SwingUtilities.invokeAndWait(() -> {
            // Ticks row 0, then clicks every button whose text is the translated Roll_To label.
            rollovers.setValueAt(true, 0, 0);
            for (javax.swing.JButton b : buttons(OptionHedgerTabs.getRolloverTab())) if (ji18n.Language.get("Roll_To").equals(b.getText())) b.doClick();
        });
        java.util.List<jclient.SelectionModel> rolled = new java.util.ArrayList<>();
        // The list is cleared on each poll, so it holds exactly the sent rollover orders at the
        // moment the count reaches 2.
        RunningProgram.waitFor(() -> { rolled.clear(); ClientApp.getInstance().getOrderManager().getOrders().stream().filter(o -> o.getState() == jfix.FixOrderState.S
                && o.getOrderSource() == trader.order.OrderSource.ROLLOVER_OPTIONS).forEach(rolled::add); return rolled.size() == 2; });
        assertEquals(2, rolled.size());
        assertEquals(call[0].getConid(), rolled.get(0).getContract().getConid());
        // FIX side codes: '1' is buy, so the first order buys back the call; '2' is sell, so the
        // second order sells the next call.
        assertEquals('1', rolled.get(0).getSide());
        jclient.Contract2 next = rolled.get(1).getContract();
        assertEquals('2', rolled.get(1).getSide());
        assertEquals(call[0].getRight(), next.getRight());
        assertEquals(call[0].getStrike(), next.getStrike(), 0);
        // Same right and strike, and compareTo on the expiry strings requires a later expiry.
        assertTrue(next.getDefinition().getFullExpiry().compareTo(expiry) > 0);
        // the fills' positions reach the table (the call's size 0) and the tick is cleared; the tab's orders view shows the roll in its columns
        JTable orders = table(OptionHedgerTabs.getRolloverTab().getActivityView());
        // After both fills, the position size reads 0.0 and the orders view shows both orders.
        RunningProgram.waitOnEventThread(() -> Double.valueOf(0).equals(rollovers.getValueAt(0, 3)) && orders.getRowCount() == 2);
        assertEquals(0.0, rollovers.getValueAt(0, 3));
        // The tick in column 0 has been cleared back to false.
        assertEquals(false, rollovers.getValueAt(0, 0));
        assertEquals(2, orders.getRowCount());
        assertTrue(orders.getColumnCount() > 0);
        SwingUtilities.invokeAndWait(() -> {
            OptionHedgerTabs.getRolloverTab().getTab().dispose();
            SwingUtilities.getWindowAncestor(chain[0]).dispose();
        });
    }

    /**
     * Breadth-first over each window's tree. The list is copied into an ArrayList so it can grow,
     * windows that are not showing are skipped, and null is returned when nothing matches.
     */
    private static <T> T find(Class<T> type) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            java.util.List<java.awt.Component> todo = new java.util.ArrayList<>(java.util.List.of(w));
            while (w.isShowing() && !todo.isEmpty()) {
                java.awt.Component c = todo.remove(0);
                if (type.isInstance(c)) return type.cast(c);
                if (c instanceof java.awt.Container) todo.addAll(java.util.List.of(((java.awt.Container) c).getComponents()));
            }
        }
        return null;
    }

    /**
     * Depth-first collection of every JButton below c, nested ones included; c itself is never
     * added.
     */
    private static java.util.List<javax.swing.JButton> buttons(java.awt.Container c) {
        java.util.List<javax.swing.JButton> all = new java.util.ArrayList<>();
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.JButton) all.add((javax.swing.JButton) k);
            if (k instanceof java.awt.Container) all.addAll(buttons((java.awt.Container) k));
        }
        return all;
    }

    private static JTable table(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            // Returns the first JTable found depth-first, so a table nested in an earlier child
            // wins over later siblings.
            JTable t = k instanceof JTable ? (JTable) k : k instanceof java.awt.Container ? table((java.awt.Container) k) : null;
            if (t != null) return t;
        }
        return null;
    }
}
