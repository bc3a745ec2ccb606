/*
 * Opens the trade log from the main menu, submits a market buy of 25 for contract 1001 through the
 * order manager, and checks that the fill shows as one BOT row in that log and in a log opened
 * afterwards. Windows are found by scanning Window.getWindows, and table cells are read by column
 * id, not by position.
 */
package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import syvivio.OrderType;
import jclient.SelectionModel;
import trader.order.OrderOrigin;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** The main menu's trade log item opens the trade log; an order the stand-in fills shows there as a bought row of its quantity, and in a trade log opened later. */
public class TradeLogJobTest {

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
    public void tradeLogShowsTheFillOfAnOrder() throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // The first menu builds its items lazily, so ensureBuilt runs on the event thread before
        // its items are scanned.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem item = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            // The loop does not stop at a match, so if several items carry the trade log text the
            // last one is used.
            if (menu.getItem(i) != null && LabelKeys.TRADE_LOG.text().equals(menu.getItem(i).getText())) item = menu.getItem(i);
        }
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        ExecWindow log = window();
        assertNotNull(log);

        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        SelectionModel order = new SelectionModel(abc.get(10, TimeUnit.SECONDS), OrderOrigin.DEFAULT);
        // '1' is the FIX side code for buy, which is why the row's action is expected to be BOT.
        order.setSide('1');
        order.setQuantity(25);
        order.setOrderType(OrderType.MARKET);
        ClientApp.getInstance().getOrderManager().submit(order, false, false, false);

        ExecTableModel model = log.getTable().getExecModel();
        // The fill reaches the table asynchronously, so the test waits until exactly one row is
        // there.
        RunningProgram.waitFor(() -> model.getRowCount() == 1);
        assertEquals(1, model.getRowCount());
        assertEquals("BOT", model.getValueAt(0, column(model, ExecTableModel.COL_ACTION)));
        assertEquals(25.0, ((Number) model.getValueAt(0, column(model, ExecTableModel.COL_QUANTITY))).doubleValue(), 0);
        SwingUtilities.invokeAndWait(log::dispose);

        // a trade log opened later starts with the session's fills so far
        SwingUtilities.invokeAndWait(item::doClick);
        ExecWindow later = window();
        ExecTableModel laterModel = later.getTable().getExecModel();
        RunningProgram.waitFor(() -> laterModel.getRowCount() == 1);
        assertEquals(1, laterModel.getRowCount());
        assertEquals("BOT", laterModel.getValueAt(0, column(laterModel, ExecTableModel.COL_ACTION)));
        SwingUtilities.invokeAndWait(later::dispose);
    }

    /**
     * Maps a column id to its index in the model's column collection, so the test does not depend
     * on column order; an unknown id fails the test.
     */
    private static int column(ExecTableModel model, int colId) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumnCollection().getColumn(i).getColId() == colId) return i;
        }
        throw new AssertionError("no column " + colId);
    }

    /**
     * Returns the first showing trade log window, or null; a disposed log is no longer showing, so
     * the second lookup finds the new window.
     */
    private static ExecWindow window() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ExecWindow && w.isShowing()) return (ExecWindow) w;
        }
        return null;
    }
}
