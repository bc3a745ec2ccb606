/*
 * Checks Transmit All in a running client against the stub server. Two unsent market orders for
 * the page's first contract are added, only one of their rows is selected, and Ctrl+T is pressed.
 * Both orders must reach state S, and the unselected one must be fully filled. The helper unsent
 * registers each order with the order manager and adds it to the page on the event thread.
 */
package trader.common.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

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
import trader.order.OrderOrigin;

/** Transmit All (Ctrl+T) in a page: every unsent order of the window is sent, not only the selected ones; the stand-in fills them. */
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
        // pageWith gives a page holding contract 1001, whose first row supplies the contract for
        // both orders.
        PageTableModel page = RunningProgram.pageWith("1001");
        SelectionModel first = unsent(page, 10);
        SelectionModel second = unsent(page, 20);
        // The orders are added on the event thread, so the test waits until both have rows before
        // selecting.
        RunningProgram.waitFor(() -> page.indexOfOrder(first) >= 0 && page.indexOfOrder(second) >= 0);
        assertTrue(first.isTransmittable() && second.isTransmittable());
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().clearSelection();
            // Only the first order's row is selected, so a sent second order shows that selection
            // did not limit the transmit.
            page.getTable().setRowSelectionInterval(page.indexOfOrder(first), page.indexOfOrder(first));
            // The Ctrl+T press goes straight to HotkeyHelper.dispatcher instead of being posted to
            // the event queue.
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_T, KeyEvent.CHAR_UNDEFINED));
        });
        RunningProgram.waitFor(() -> first.getState() == FixOrderState.S && second.getState() == FixOrderState.S);
        assertEquals(FixOrderState.S, first.getState());
        // the order not selected is sent too: it is an unsent order of the window's page
        assertEquals(FixOrderState.S, second.getState());
        // A filled quantity of 20 equals the quantity ordered, so the whole order was filled.
        assertEquals(20, second.getFilledQuantity());
    }

    private static SelectionModel unsent(PageTableModel page, int quantity) throws Exception {
        SelectionModel order = new SelectionModel(page.getRow(0).getContract(), OrderOrigin.DEFAULT);
        order.setSide('1');
        order.setQuantity(quantity);
        order.setOrderType(OrderType.MARKET);
        // Registering and adding happen in one task on the event thread, where the page model is
        // changed.
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getInstance().getOrderManager().orderAdded(order);
            page.addOrder(order);
        });
        return order;
    }
}
