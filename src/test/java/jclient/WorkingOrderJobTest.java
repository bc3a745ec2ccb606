/*
 * Places orders from a page's ticker row through hotkeys and checks how the server's replies
 * change their FIX state. Before any test runs, the class starts the server, makes a page with
 * ticker 1001, and sets the order preset for the row's security type to 100 shares at market, so
 * Shift+B makes an order from that preset. Every key press first selects the row holding the given
 * order (row 0 when there is none) and goes through HotkeyHelper's dispatcher on the event thread.
 * workingOrder turns a new order into a limit at 1.00, transmits it and waits for state NEW.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;
import jfix.FixOrderState;
import obtator.jclient.RunningProgram;
import pelbetec.HotkeyHelper;
import stubserver.StubServer;
import syvivio.OrderType;

/**
 * On a working order of a page (a limit far below the stand-in's price): "-" sends the
 * stepped price as a replace, Ctrl+T sends a deactivated order again (a new order, with an id of its own), Ctrl+Shift+C cancels the
 * session's working orders (the order book).
 */
public class WorkingOrderJobTest {

    private static StubServer server;
    /**
     * Shared by all tests, so rows and orders made by earlier tests stay on it.
     */
    private static PageTableModel page;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        page = RunningProgram.pageWith("1001");
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        preset.setShares(100);
        preset.setOrderTypeName("MKT");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Resets the confirmation set by the cancel-all test before the server closes.
        feature.messages.MessageConfig.INSTANCE.setConfirmed(false);
        server.close();
    }

    private static void press(SelectionModel order, int key, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            int row = 0;
            // The last row whose order is the given one wins; with a null order or no match, the
            // selection stays on row 0.
            for (int i = 0; i < page.getRowCount(); i++) {
                if (order != null && page.getRow(i).getOrder() == order) row = i;
            }
            page.getTable().setRowSelectionInterval(row, row);
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** Shift+B on the ticker, made a limit at 1.00, sent with Ctrl+T: the stand-in keeps it working. */
    private static SelectionModel workingOrder() throws Exception {
        List<SelectionModel> orders = ClientApp.getInstance().getOrderManager().getOrders();
        int before = orders.size();
        press(null, KeyEvent.VK_B, KeyEvent.SHIFT_MASK);
        // The order manager's list grows when the order is made, so its size before the press is
        // what the wait compares against.
        RunningProgram.waitFor(() -> orders.size() > before);
        // The newest order is taken to be the last one in the list.
        SelectionModel order = orders.get(orders.size() - 1);
        order.setOrderType(OrderType.LIMIT);
        order.setPrice(1.0);
        press(order, KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.NEW);
        assertEquals(FixOrderState.NEW, order.getState());
        return order;
    }

    @Test
    public void steppedPriceOfAWorkingOrderReachesTheServer() throws Exception {
        SelectionModel order = workingOrder();
        press(order, KeyEvent.VK_MINUS, 0);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.REPLACED);
        assertEquals(FixOrderState.REPLACED, order.getState());
        // One step down from 1.00, as the assertion expects: 1.00 - 0.01 = 0.99.
        assertEquals(0.99, order.getLimitPrice(), 1e-9);
    }

    @Test
    public void deactivatedOrderIsTransmittedAgain() throws Exception {
        SelectionModel order = workingOrder();
        // Kept so the resent order can be shown to carry a different id.
        int sentId = order.getOrderId();
        // Ctrl+D must bring the order to CANCELLED before Ctrl+T sends it again.
        press(order, KeyEvent.VK_D, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.CANCELLED);
        assertEquals(FixOrderState.CANCELLED, order.getState());
        press(order, KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.NEW);
        assertEquals(FixOrderState.NEW, order.getState());
        assertTrue(order.isTransmit());
        assertTrue(order.getOrderId() != sentId);
    }

    @Test
    public void cancelOfAGroupLeavesItsFilledOrderFilled() throws Exception {
        List<SelectionModel> orders = ClientApp.getInstance().getOrderManager().getOrders();
        int before = orders.size();
        press(null, KeyEvent.VK_B, KeyEvent.SHIFT_MASK);
        RunningProgram.waitFor(() -> orders.size() > before);
        SelectionModel filled = orders.get(orders.size() - 1);
        // Transmits the preset market order; S is the state the test waits for and keeps as
        // filled.
        press(filled, KeyEvent.VK_T, KeyEvent.CTRL_MASK); // the preset's market order fills
        RunningProgram.waitFor(() -> filled.getState() == FixOrderState.S);
        assertEquals(FixOrderState.S, filled.getState());
        SelectionModel order = workingOrder();
        filled.setGroup("G1");
        order.setGroup("G1");
        // Cancels with scope ALL_OCO_GROUPED on the working order of group G1; the filled order of
        // that group must keep state S.
        SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getOrderEntry().cancel(order, null, jclient.order.OcoScope.ALL_OCO_GROUPED));
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.CANCELLED);
        assertEquals(FixOrderState.CANCELLED, order.getState());
        assertEquals(FixOrderState.S, filled.getState());
    }

    @Test
    public void cancelAllFindsTheWorkingOrdersOfTheSession() throws Exception {
        SelectionModel order = workingOrder();
        assertTrue(java.util.Arrays.asList(ClientApp.getInstance().getOrderBook().getOrders()).contains(order));
        feature.messages.MessageConfig.INSTANCE.setConfirmed(true); // the user confirmed cancels for good
        // Passing no order leaves row 0 selected for Ctrl+Shift+C.
        press(null, KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK);
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.CANCELLED);
        assertEquals(FixOrderState.CANCELLED, order.getState());
    }
}
