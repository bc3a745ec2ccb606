package feature.spreadbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import elrelin.ChoiceList;
import feature.spreadbuilder.ui.SpreadBuilderTab;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.option.data.OptionChainModel;

/** Job 12: the spread builder window of the running program. */
public class SpreadBuilderJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Ctrl+Shift+P on a page row opens a spread builder on its contract; an option of its chain (from the stand-in) becomes a leg of the combo. */
    @Test
    public void builderTakesALegOfTheChain() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1003, abc::complete); // a future: the builder spreads options and futures
        Contract2 underlying = abc.get(10, TimeUnit.SECONDS);
        javax.swing.JMenuItem item = menuItem(trader.common.tag.LabelKeys.PAGE.text());
        SwingUtilities.invokeAndWait(item::doClick);
        jclient.TradingWindow window = null;
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof jclient.TradingWindow && w.isShowing()) window = (jclient.TradingWindow) w;
        }
        jclient.PageTableModel page = window.getPage();
        SwingUtilities.invokeAndWait(() -> {
            page.addRow(new jclient.QuoteRow(null, underlying));
            jclient.CustomTable table = page.getTable();
            table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            java.awt.event.KeyEvent key = new java.awt.event.KeyEvent(table, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_P, 'P');
            pelbetec.HotkeyHelper.dispatcher.dispatchKeyEvent(key);
        });
        SpreadBuilderTab[] tab = new SpreadBuilderTab[1];
        RunningProgram.waitFor(() -> (tab[0] = find()) != null && underlying.equals(tab[0].getTabable().getTab().getContract()));
        assertNotNull(tab[0]);
        SpreadBuilder builder = tab[0].getTabable();
        assertEquals(underlying, builder.getTab().getContract());
        CompletableFuture<ChoiceList> chain = new CompletableFuture<>();
        OptionChainModel.requestChain(underlying, chain::complete);
        Contract2 call = OptionChainModel.pairsOf(chain.get(10, TimeUnit.SECONDS)).get(0).getCall();
        SwingUtilities.invokeAndWait(() -> builder.addLeg(call, jfix.LegSide.BUY, new pelbetec.selection.SelectionGroup(belvalio.WindowGroup.GROUP_NONE)));
        RunningProgram.waitFor(() -> builder.getTab().getCombo().hasLegs());
        assertEquals(jfix.LegSide.BUY, builder.getLegState(call));
        // the builder's order for its one leg is made once, not again on each refresh of its panel
        Thread.sleep(1000);
        assertEquals(1, ClientApp.getInstance().getOrderManager().getOrders().stream().filter(o -> o.getContract() == call).count());
        // the builder's frame is kept in a free slot of the session's tab frames, and gives it back on close
        assertNotNull(ClientApp.getInstance().getTabManager().findTab(t -> t == tab[0]));
        java.awt.Window pageWindow = window;
        SwingUtilities.invokeAndWait(() -> {
            SwingUtilities.getWindowAncestor(tab[0]).dispose();
            pageWindow.dispose();
        });
        org.junit.Assert.assertNull(ClientApp.getInstance().getTabManager().findTab(t -> t == tab[0]));
        // its leg order, never sent, left the session's orders with it
        assertEquals(0, ClientApp.getInstance().getOrderManager().getOrders().stream().filter(o -> o.getContract() == call).count());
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

    private static SpreadBuilderTab find() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            SpreadBuilderTab t = w.isShowing() ? find(w) : null;
            if (t != null) return t;
        }
        return null;
    }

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
