package feature.optionchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.optionchain.ui.OptionChainPanel;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The option chain window of the running program. */
public class OptionChainJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Ctrl+Shift+O on a page row opens the option chain of its contract: a row a strike and expiry, as the stand-in lists them. */
    @Test
    public void chainWindowShowsTheServersStrikes() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 underlying = abc.get(10, TimeUnit.SECONDS);
        // the option chain is a feature the server allows (its allowed features list, tag 6542)
        ClientApp.getInstance().getFeatures().update(new jfix.FixMessage("35=U|6542=optionChain"));
        javax.swing.JMenuItem item = menuItem(trader.common.tag.LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(item::doClick);
        jclient.TradingWindow window = null;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof jclient.TradingWindow && w.isShowing()) window = (jclient.TradingWindow) w;
        }
        jclient.PageTableModel page = window.getPage();
        Runnable ctrlShiftO = () -> pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(new java.awt.event.KeyEvent(page.getTable(),
                java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_O, 'O'));
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new jclient.QuoteRow(null, underlying));
            jclient.CustomTable table = page.getTable();
            table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            ctrlShiftO.run();
        });
        OptionChainPanel[] chain = new OptionChainPanel[1];
        RunningProgram.waitFor(() -> (chain[0] = find()) != null && prices(chain[0]) == 40);
        assertNotNull(chain[0]);
        assertEquals(underlying, chain[0].getController().getContract());
        assertEquals("Option Chain", ((java.awt.Frame) SwingUtilities.getWindowAncestor(chain[0])).getTitle());
        // 5 strikes x 2 expiries, a call/put pair a row; a new chain shows the call's bid and ask, the strike, the put's ask and bid
        assertEquals(40, prices(chain[0]));
        assertEquals(5, chain[0].getTable().getColumnCount());
        // the description cell names the row's call as the contract's FIX PutOrCall code describes it, no '?' of an unknown right
        String[] desc = new String[1];
        SwingUtilities.invokeAndWait(() -> desc[0] = String.valueOf(chain[0].getTable().getValueAt(0, 2)));
        assertTrue(desc[0], desc[0].contains(jfix.PutCallCodes.describe(jfix.PutCallCodes.FIX_CALL)) && desc[0].indexOf('?') < 0);
        // the farm's next tick on an option of the chain updates its row in the chain's table, so its cells are drawn again
        java.util.concurrent.atomic.AtomicBoolean updated = new java.util.concurrent.atomic.AtomicBoolean();
        SwingUtilities.invokeAndWait(() -> chain[0].getTable().getModel().addTableModelListener(e -> updated.compareAndSet(false,
                e.getType() == javax.swing.event.TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getFirstRow() == e.getLastRow())));
        RunningProgram.waitFor(updated::get);
        assertEquals(true, updated.get());
        // a click on the ask of the first row's call buys that call at the ask (the chain's mouse hotkey) for the session's account
        jclient.Contract2[] call = new jclient.Contract2[1];
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JTable t = chain[0].getTable();
            call[0] = chain[0].getTable().twinModel().getItem(0, 1).getContract();
            java.awt.Rectangle cell = t.getCellRect(0, 1, true);
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
                t.dispatchEvent(new java.awt.event.MouseEvent(t, id, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false,
                        java.awt.event.MouseEvent.BUTTON1));
            }
        });
        jclient.SelectionModel[] bought = new jclient.SelectionModel[1];
        RunningProgram.waitFor(() -> (bought[0] = orderOf(call[0])) != null);
        assertNotNull(bought[0]);
        assertEquals('1', bought[0].getSide());
        assertTrue(bought[0].getPrice() > 0);
        assertEquals(ClientApp.getInstance().getAccountSpec().getAccount(), bought[0].getAccount()); // the session's account
        // a press on the arrow of the chain's contract box starts its editing; a symbol entered there (Enter) brings that symbol's chain
        veldaren.contract.ContractComboBox box = find(SwingUtilities.getWindowAncestor(chain[0]), veldaren.contract.ContractComboBox.class);
        // the session comes to know the ABC chain's calls (as an order or a position of one makes it), under the symbol ABC as well
        java.util.List<CompletableFuture<Contract2>> calls = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < chain[0].getTable().getRowCount(); row++) {
                CompletableFuture<Contract2> known = new CompletableFuture<>();
                ClientApp.getInstance().getContractCache().requestContract(chain[0].getTable().twinModel().getItem(row, 1).getContract().getConid(), known::complete);
                calls.add(known);
            }
        });
        for (CompletableFuture<Contract2> known : calls) assertEquals("ABC", known.get(10, TimeUnit.SECONDS).getSymbol());
        enter(box, "XYZ");
        RunningProgram.waitFor(() -> "XYZ".equals(chain[0].getController().getContract().getSymbol()) && prices(chain[0]) == 40);
        assertEquals(1002, chain[0].getController().getContract().getConid());
        // the bought call's order row on the page keeps following the call's prices once the chain has dropped its subscription
        assertTrue(page.indexOfOrder(bought[0]) >= 0);
        double bid = call[0].getMarketData().getBid();
        RunningProgram.waitFor(() -> call[0].getMarketData().getBid() != bid);
        assertTrue(call[0].getMarketData().getBid() != bid);
        // ABC entered again, its options (the bought call among them) now known to the session, brings the ABC stock's chain
        enter(box, "ABC");
        RunningProgram.waitFor(() -> "ABC".equals(chain[0].getController().getContract().getSymbol()) && prices(chain[0]) == 40);
        assertEquals(1001, chain[0].getController().getContract().getConid());
        assertEquals(40, prices(chain[0]));
        // once the chain window is closed, Ctrl+Shift+O opens a chain again
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(chain[0]).dispose());
        assertEquals(false, hearsSpreads(box)); // its contract box no longer hears of the user's custom spreads
        SwingUtilities.invokeAndWait(ctrlShiftO);
        RunningProgram.waitFor(() -> find() != null);
        assertNotNull(find());
        // on a row of an option known by its conid only (an XYZ call of the stand-in), Ctrl+Shift+O opens the chain of its underlying XYZ
        CompletableFuture<Contract2> xyzCall = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002003, xyzCall::complete);
        Contract2 option = xyzCall.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(find()).dispose();
            page.addRow(new jclient.QuoteRow(null, option));
            page.getTable().setRowSelectionInterval(page.getTable().getRowCount() - 1, page.getTable().getRowCount() - 1);
            ctrlShiftO.run();
        });
        RunningProgram.waitFor(() -> (chain[0] = find()) != null && chain[0].getController().getContract().getConid() == 1002 && prices(chain[0]) == 40);
        assertEquals(1002, chain[0].getController().getContract().getConid());
        assertEquals(40, prices(chain[0]));
        java.awt.Window pageWindow = window;
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(find()).dispose();
            pageWindow.dispose();
        });
    }

    /** A chain sidecar detached (its panel destroyed) no longer loads the chains its controller is shown; the next sidecar's panel does. */
    @Test
    public void detachedSidecarChainLoadsNoMore() throws Exception {
        CompletableFuture<Contract2> xyz = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002, xyz::complete);
        Contract2 underlying = xyz.get(10, TimeUnit.SECONDS);
        OptionChainController controller = new OptionChainController(null);
        OptionChainPanel[] panels = new OptionChainPanel[2];
        SwingUtilities.invokeAndWait(() -> {
            feature.optionchain.ui.OptionChainContentPanel first = controller.getViewModel();
            panels[0] = find(first);
            first.onDetach();
            panels[1] = find(controller.getViewModel());
            controller.getTab().setModel(underlying);
        });
        RunningProgram.waitFor(() -> prices(panels[1]) == 40);
        SwingUtilities.invokeAndWait(controller::destroy);
        assertEquals(0, panels[0].getTable().getRowCount());
    }

    /** A press on the arrow of the contract box starts its editing; the symbol is typed there and entered (Enter). */
    private static void enter(veldaren.contract.ContractComboBox box, String symbol) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Component arrow = find(box, javax.swing.JButton.class);
            arrow.dispatchEvent(new java.awt.event.MouseEvent(arrow, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            assertEquals(veldaren.BladeEditableComboMode.EDIT, box.getMode());
            javax.swing.JTextField field = (javax.swing.JTextField) box.getComboEditor().getField().getInputComponent();
            field.setText(symbol);
            field.postActionEvent();
        });
    }

    /** Whether the session's spread registry still calls the box's spread listener (both private, read by reflection). */
    private static boolean hearsSpreads(veldaren.contract.ContractComboBox box) throws Exception {
        java.lang.reflect.Field listener = box.getClass().getDeclaredField("contractListener");
        java.lang.reflect.Field listeners = ClientApp.SpreadRegistry.class.getDeclaredField("m_listeners");
        listener.setAccessible(true);
        listeners.setAccessible(true);
        return ((java.util.List<?>) listeners.get(ClientApp.getInstance().getSpreadRegistry())).contains(listener.get(box));
    }

    private static jclient.SelectionModel orderOf(jclient.Contract2 contract) {
        for (jclient.SelectionModel o : ClientApp.getInstance().getOrderManager().getOrders()) {
            if (o.getContract().equals(contract)) return o;
        }
        return null;
    }

    /** The cells of the chain that show a price of an option of the chain's contract, read on the EDT. */
    private static int prices(OptionChainPanel chain) {
        int[] n = new int[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < chain.getTable().getRowCount(); row++) {
                    // a symbol entered shows its chain once the server's answer comes: until then the rows are the symbol's before
                    if (!chain.getTable().twinModel().getItem(row, 1).getContract().getSymbol().equals(chain.getController().getContract().getSymbol())) continue;
                    for (int col = 0; col < chain.getTable().getColumnCount(); col++) {
                        if (chain.getTable().getValueAt(row, col) instanceof Double) n[0]++;
                    }
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return n[0];
    }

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

    private static OptionChainPanel find() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            OptionChainPanel p = w.isShowing() ? find(w) : null;
            if (p != null) return p;
        }
        return null;
    }

    private static OptionChainPanel find(java.awt.Component c) {
        return find(c, OptionChainPanel.class);
    }

    private static <T> T find(java.awt.Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
                T p = find(k, type);
                if (p != null) return p;
            }
        }
        return null;
    }
}
