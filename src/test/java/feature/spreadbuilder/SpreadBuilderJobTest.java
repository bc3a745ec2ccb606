/*
 * Drives the running client's Swing windows end to end against a stub server, to check the spread
 * builder: the Ctrl+Shift+P hotkey on a page row opens a builder on that row's contract, clicks on
 * the builder's docked option chain add legs, and the builder's order line and submit button send
 * a combo order. Each test requests contract 1003 from the contract cache, opens a page window
 * from the menu bar, and then polls with RunningProgram.waitFor until the windows reach the state
 * it asserts. The private helpers walk the component trees of all windows to find the builder tab,
 * its chain table, buttons and menu items. The tests run in name order because one of them
 * disposes the page window.
 */
package feature.spreadbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.spreadbuilder.ui.SpreadBuilderTab;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The spread builder window of the running program. */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the leg test closes the page window
public class SpreadBuilderJobTest {
    /**
     * Returned by RunningProgram.start and closed once after the class, so both tests share one
     * session and its orders, positions and open windows.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Ctrl+Shift+P on a page row opens a spread builder on its contract; a click on an option of its chain (from the stand-in) makes it a leg of the combo. */
    @Test
    public void builderTakesALegOfTheChain() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        // The cache answers through a callback, so the future turns it into a blocking get; a
        // contract that never arrives fails the test with a TimeoutException after 10 seconds.
        ClientApp.getInstance().getContractCache().requestContract(1003, abc::complete); // a future: the builder spreads options and futures
        Contract2 underlying = abc.get(10, TimeUnit.SECONDS);
        javax.swing.JMenuItem item = menuItem(trader.common.tag.LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(item::doClick);
        // The page window is found by type rather than kept from the click, since doClick gives
        // back no window; the last showing TradingWindow in Window.getWindows order is used.
        jclient.TradingWindow window = null;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof jclient.TradingWindow && w.isShowing()) window = (jclient.TradingWindow) w;
        }
        jclient.PageTableModel page = window.getPage();
        // Adding the row, selecting it and dispatching the key happen in one event-thread task, so
        // the hotkey sees the new row already selected.
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new jclient.QuoteRow(null, underlying));
            jclient.CustomTable table = page.getTable();
            // Only the appended last row is selected, so the hotkey acts on the underlying and not
            // on rows already on the page.
            table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            java.awt.event.KeyEvent key = new java.awt.event.KeyEvent(table, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_P, 'P');
            // The key event goes straight to the hotkey dispatcher rather than through the focus
            // system, so the table does not need keyboard focus.
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(key);
        });
        // A one-element array lets the waitFor lambda store the tab it finds, because a lambda can
        // only capture effectively final locals.
        SpreadBuilderTab[] tab = new SpreadBuilderTab[1];
        // The contract check matters: a builder still open on another contract is found but does
        // not end the wait.
        RunningProgram.waitFor(() -> (tab[0] = find()) != null && underlying.equals(tab[0].getTabable().getTab().getContract()));
        assertNotNull(tab[0]);
        SpreadBuilder builder = tab[0].getTabable();
        assertEquals(underlying, builder.getTab().getContract());
        // the builder's window is the spread builder module's, with its title and size
        java.awt.Frame frame = (java.awt.Frame) SwingUtilities.getWindowAncestor(tab[0]);
        assertEquals("Spread Builder", frame.getTitle());
        // Only checks that the frame is not collapsed, more than 100 pixels each way, not an exact
        // size.
        org.junit.Assert.assertTrue(frame.getWidth() > 100 && frame.getHeight() > 100);
        // a click on the ask of the first row of the chain docked beside it adds that call as a buy leg
        trader.option.gui.OptionChainTable[] chainTable = new trader.option.gui.OptionChainTable[1];
        // The chain fills asynchronously from the stub server; waiting for at least one row keeps
        // getItem(0, 1) and getCellRect from working on an empty table.
        RunningProgram.waitFor(() -> (chainTable[0] = chainTable(builder)) != null && chainTable[0].getRowCount() > 0);
        Contract2[] call = new Contract2[1];
        SwingUtilities.invokeAndWait(() -> {
            // The contract behind row 0, column 1 is read before the click so the leg can be
            // looked up by that same instance afterwards.
            call[0] = chainTable[0].twinModel().getItem(0, 1).getContract();
            java.awt.Rectangle cell = chainTable[0].getCellRect(0, 1, true);
            // A press and a release at the same point, two pixels inside the cell, with click
            // count 1 and button 1, make one left click; dispatchEvent hands each event to the
            // table's mouse listeners at once.
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                chainTable[0].dispatchEvent(new java.awt.event.MouseEvent(chainTable[0], id, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1,
                        false, java.awt.event.MouseEvent.BUTTON1));
            }
        });
        // The leg is added after the click is handled, so the test waits for it instead of
        // asserting right away.
        RunningProgram.waitFor(() -> builder.getTab().getCombo().hasLegs());
        assertEquals(jfix.LegSide.BUY, builder.getLegState(call[0]));
        // the builder's order for its one leg is made once, not again on each refresh of its panel
        Thread.sleep(1000);
        // Orders are matched by reference, so only orders that hold the same Contract2 instance as
        // the chain's item are counted.
        assertEquals(1, ClientApp.getInstance().getOrderManager().getOrders().stream().filter(o -> o.getContract() == call[0]).count());
        // window is assigned more than once, so it is not effectively final; this copy is what the
        // lambda below captures.
        java.awt.Window pageWindow = window;
        SwingUtilities.invokeAndWait(() -> {
            // Both windows are disposed in one event-thread task; the count that follows is taken
            // after the disposal has run.
            frame.dispose();
            pageWindow.dispose();
        });
        // its leg order, never sent, left the session's orders with it
        assertEquals(0, ClientApp.getInstance().getOrderManager().getOrders().stream().filter(o -> o.getContract() == call[0]).count());
    }

    /**
     * Two legs picked on the builder's chain (a bought and a sold call) make a combo the stand-in
     * names; only the picked cells are coloured; the size, type and limit typed in the builder's
     * order line (a limit typed as abc changes nothing) and its submit button send the combo order,
     * for the session's account, which fills with each leg booked.
     */
    @Test
    public void builderSubmitsTwoLegsAsOneCombo() throws Exception {
        CompletableFuture<Contract2> idx = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1003, idx::complete);
        Contract2 underlying = idx.get(10, TimeUnit.SECONDS);
        javax.swing.JMenuItem item = menuItem(trader.common.tag.LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(item::doClick);
        // Takes the page model from the application instead of searching the windows for the page
        // window.
        jclient.PageTableModel page = ClientApp.getInstance().getPageModel();
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new jclient.QuoteRow(null, underlying));
            page.getTable().setRowSelectionInterval(page.getRowCount() - 1, page.getRowCount() - 1);
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(page.getTable(), java.awt.event.KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK,
                    java.awt.event.KeyEvent.VK_P, 'P'));
        });
        SpreadBuilderTab[] tab = new SpreadBuilderTab[1];
        trader.option.gui.OptionChainTable[] chain = new trader.option.gui.OptionChainTable[1];
        // Waits for the builder on the underlying and for its chain to have at least two rows,
        // because rows 0 and 1 are both clicked.
        RunningProgram.waitFor(() -> (tab[0] = find()) != null && underlying.equals(tab[0].getTabable().getTab().getContract())
                && (chain[0] = chainTable(tab[0].getTabable())) != null && chain[0].getRowCount() > 1);
        SpreadBuilderController builder = tab[0].getTabable().getTab();
        Contract2[] calls = new Contract2[2];
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < 2; row++) { // the ask of the first call buys it, the bid of the second sells it
                // Column 1 - row gives column 1 for row 0 and column 0 for row 1; calls[row] keeps
                // each leg's contract for the position checks at the end.
                calls[row] = chain[0].twinModel().getItem(row, 1 - row).getContract();
                java.awt.Rectangle cell = chain[0].getCellRect(row, 1 - row, true);
                for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                    chain[0].dispatchEvent(new java.awt.event.MouseEvent(chain[0], id, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1,
                            false, java.awt.event.MouseEvent.BUTTON1));
                }
            }
        });
        // Waits until a combo contract exists and the spread order holds that same instance; the
        // reference comparison fails while the order is still on the underlying.
        RunningProgram.waitFor(() -> builder.getCombo().getComboContract() != null && builder.getSpreadOrder().getContract() == builder.getCombo().getComboContract());
        jclient.SelectionModel order = builder.getSpreadOrder();
        assertEquals(jfix.SecType.COMBO, order.getContract().getSecType());
        java.awt.Color[] colours = new java.awt.Color[2];
        SwingUtilities.invokeAndWait(() -> {
            // prepareRenderer gives the colour a paint would use: cell (1, 0) is the clicked bid
            // of the sold call and cell (4, 2) was never clicked; both are read here and checked
            // after this block.
            colours[0] = chain[0].prepareRenderer(chain[0].getCellRenderer(1, 0), 1, 0).getBackground();
            colours[1] = chain[0].prepareRenderer(chain[0].getCellRenderer(4, 2), 4, 2).getBackground();
            // The first SparseTable found under the builder tab is taken as its order line.
            veldaren.table.sparse.SparseTable line = find(tab[0], veldaren.table.sparse.SparseTable.class);
            String[] values = {"1", "LMT", "10000", "abc"}; // text that is no price leaves the limit as it was
            for (int c = 0; c < values.length; c++) {
                // Math.min(c, 2) edits columns 0, 1, 2 and then 2 again, so at c = 3 the text abc
                // is typed over the limit of 10000 in column 2.
                line.editCellAt(0, Math.min(c, 2));
                ((javax.swing.JTextField) line.getEditorComponent()).setText(values[c]);
                // Committing the edit writes the text into the order, which is why getLimitPrice
                // can be read straight after the loop.
                line.getCellEditor().stopCellEditing();
            }
            assertEquals(10000, order.getLimitPrice(), 1e-9);
            for (javax.swing.AbstractButton b : all(tab[0])) {
                // Buttons are matched on the controller's submit action name, so the test follows
                // that action's label; every button with that text is clicked.
                if (String.valueOf(builder.getSubmitAction().getValue(javax.swing.Action.NAME)).equals(b.getText())) b.doClick();
            }
        });
        assertEquals(jutils.ColorPalette.SELL_COLOR, colours[0]);
        assertEquals(chain[0].getBackground(), colours[1]);
        // The fill is checked only after the order reaches FixOrderState.S; the quantity 1 typed
        // above is the filled quantity expected.
        RunningProgram.waitFor(() -> order.getState() == jfix.FixOrderState.S);
        assertEquals(1, order.getFilledQuantity());
        assertNotNull(order.getAccount());
        assertEquals(ClientApp.getInstance().getAccountSpec().getAccount(), order.getAccount()); // sent for the session's account (1=)
        // the stand-in booked each leg: its position reports after the fill give the account the bought call and the sold one
        app.risk.Portfolio positions = jalrotor.PortfolioType.IB.portfolio();
        // Position reports come after the fill, so the test waits on the second leg's position
        // before reading both sizes.
        RunningProgram.waitFor(() -> positions.getPosition(calls[1].getConid()) != null);
        // The delta of 0 requires exact sizes: +1 for the bought call and -1 for the sold one.
        assertEquals(1, positions.getPosition(calls[0].getConid()).getSize(), 0);
        assertEquals(-1, positions.getPosition(calls[1].getConid()).getSize(), 0);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(tab[0]).dispose());
    }

    /**
     * Depth-first search that returns the component itself when it matches, else the first match
     * among its descendants in getComponents order, or null; visibility is not checked.
     */
    private static <T> T find(java.awt.Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
                T t = find(k, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Collects every AbstractButton in the tree, the root included, in depth-first order.
     */
    private static java.util.List<javax.swing.AbstractButton> all(java.awt.Component c) {
        java.util.List<javax.swing.AbstractButton> out = new java.util.ArrayList<>();
        if (c instanceof javax.swing.AbstractButton) out.add((javax.swing.AbstractButton) c);
        if (c instanceof java.awt.Container) for (java.awt.Component k : ((java.awt.Container) c).getComponents()) out.addAll(all(k));
        return out;
    }

    /**
     * Menus that are ActionMenus are built on the event thread first, because their items may not
     * exist until ensureBuilt runs. Only direct items are compared, by exact text, and null is
     * returned when none matches; the null check skips entries that are not menu items, such as
     * separators.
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

    /** The table of the builder's chain, shown beside it. */
    private static trader.option.gui.OptionChainTable chainTable(SpreadBuilder builder) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            for (feature.optionchain.ui.OptionChainPanel p : panels(w, new java.util.ArrayList<>())) {
                if (p.getController() == builder.getChain()) return p.getTable();
            }
        }
        return null;
    }

    /**
     * Adds matches to the list it is given and returns that list, so one list gathers the matches
     * of the whole tree.
     */
    private static java.util.List<feature.optionchain.ui.OptionChainPanel> panels(java.awt.Component c, java.util.List<feature.optionchain.ui.OptionChainPanel> found) {
        if (c instanceof feature.optionchain.ui.OptionChainPanel) found.add((feature.optionchain.ui.OptionChainPanel) c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) panels(k, found);
        }
        return found;
    }

    /**
     * Only showing windows are searched, so a disposed builder window is never returned.
     */
    private static SpreadBuilderTab find() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            SpreadBuilderTab t = w.isShowing() ? find(w) : null;
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Depth-first like the generic find, returning the first SpreadBuilderTab in getComponents
     * order, or null.
     */
    private static SpreadBuilderTab find(java.awt.Component c) {
        if (c instanceof SpreadBuilderTab) return (SpreadBuilderTab) c;
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
                SpreadBuilderTab t = find(k);
                if (t != null) return t;
            }
        }
        return null;
    }
}
