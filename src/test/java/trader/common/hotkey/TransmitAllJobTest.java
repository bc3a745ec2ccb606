package trader.common.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import obtator.jclient.RunningProgram;
import pelbetec.HotkeyHelper;
import stubserver.StubServer;
import syvivio.OrderType;
import trader.common.tag.LabelKeys;
import trader.order.OrderOrigin;

/** Job 9/10, Transmit All (Ctrl+T) in a page: every unsent order of the window is sent, not only the selected ones; the stand-in fills them. */
public class TransmitAllJobTest {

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
    public void transmitAllSendsEveryUnsentOrderOfTheWindow() throws Exception {
        JMenuItem pageItem = null;
        javax.swing.JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && LabelKeys.PAGE.text().equals(menu.getItem(i).getText())) pageItem = menu.getItem(i);
        }
        SwingUtilities.invokeAndWait(pageItem::doClick);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        File tickers = File.createTempFile("tickers", ".csv");
        Files.write(tickers.toPath(), List.of("1001"));
        page.importFrom(tickers.getPath());
        RunningProgram.waitFor(() -> page.getRowCount() >= 1);
        SelectionModel first = unsent(page, 10);
        SelectionModel second = unsent(page, 20);
        RunningProgram.waitFor(() -> page.indexOfOrder(first) >= 0 && page.indexOfOrder(second) >= 0);
        assertTrue(first.isTransmittable() && second.isTransmittable());
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().clearSelection();
            page.getTable().setRowSelectionInterval(page.indexOfOrder(first), page.indexOfOrder(first));
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_T, KeyEvent.CHAR_UNDEFINED));
        });
        RunningProgram.waitFor(() -> first.getState() == FixOrderState.S && second.getState() == FixOrderState.S);
        assertEquals(FixOrderState.S, first.getState());
        // the order not selected is sent too: it is an unsent order of the window's page
        assertEquals(FixOrderState.S, second.getState());
        assertEquals(20, second.getFilledQuantity());
    }

    private static SelectionModel unsent(PageTableModel page, int quantity) throws Exception {
        SelectionModel order = new SelectionModel(page.getRow(0).getContract(), OrderOrigin.DEFAULT);
        order.setSide('1');
        order.setQuantity(quantity);
        order.setOrderType(OrderType.MARKET);
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getInstance().getOrderManager().orderAdded(order);
            page.addOrder(order);
        });
        return order;
    }
}
