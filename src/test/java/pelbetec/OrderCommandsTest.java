/*
 * Runs the client against a StubServer with one page of stock 1001, whose preset is 100 shares at
 * market. It presses hotkeys on table rows through HotkeyHelper.dispatcher. Every hotkey adds one
 * row, so the test reads each new order at the next row index: the filled buy at 1, its copy at 2
 * and the sell ticket at 3.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import syvivio.OrderType;

/**
 * The order hotkeys of a page after a buy: D duplicates the order as an unsent row,
 * Ctrl+T transmits it, C cancels it while it works, Shift+S adds a sell ticket row from the presets.
 */
public class OrderCommandsTest {

    private static StubServer server;
    private static PageTableModel page;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        page = RunningProgram.pageWith("1001");
        // The preset is looked up by the stock's security type, so only that type's sizes and
        // order type change.
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        preset.setShares(100);
        preset.setOrderTypeName("MKT");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static void press(int row, int key, int modifiers) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The row is selected first because the hotkey acts on the selected row.
            page.getTable().setRowSelectionInterval(row, row);
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
        });
    }

    @Test
    public void duplicateTransmitCancelAndTicket() throws Exception {
        // Plain B sends the preset market order at once; waitFor covers both the new row and its
        // fill.
        press(0, KeyEvent.VK_B, 0);
        RunningProgram.waitFor(() -> page.getRowCount() == 2 && page.getRow(1).getOrder().getState() == FixOrderState.S);
        SelectionModel bought = page.getRow(1).getOrder();
        assertEquals(FixOrderState.S, bought.getState());

        // D: an unsent copy of the order, on its own row
        press(1, KeyEvent.VK_D, 0);
        RunningProgram.waitFor(() -> page.getRowCount() == 3);
        SelectionModel copy = page.getRow(2).getOrder();
        assertNotSame(bought, copy);
        // The copy keeps the side and size but is not sent.
        assertFalse(copy.isSubmitted());
        assertEquals('1', copy.getSide());
        assertEquals(100, copy.getQuantity());

        // the user makes it a limit far below the stand-in's price; Ctrl+T sends it and it works
        copy.setOrderType(OrderType.LIMIT);
        copy.setPrice(1.0);
        // Ctrl+T on the copy's row transmits it; with the 1.0 limit it keeps working instead of
        // filling.
        press(2, KeyEvent.VK_T, KeyEvent.CTRL_MASK);
        RunningProgram.waitFor(() -> copy.getState() == FixOrderState.NEW);
        assertEquals(FixOrderState.NEW, copy.getState());

        // C: the stand-in cancels the working order
        press(2, KeyEvent.VK_C, 0);
        RunningProgram.waitFor(() -> copy.getState() == FixOrderState.CANCELLED);
        assertEquals(FixOrderState.CANCELLED, copy.getState());
        // Cancelled before any fill, since the 1.0 limit never traded.
        assertEquals(0, copy.getFilledQuantity());

        // Shift+S: a sell ticket row, sized and typed by the presets, not sent
        press(0, KeyEvent.VK_S, KeyEvent.SHIFT_MASK);
        RunningProgram.waitFor(() -> page.getRowCount() == 4);
        SelectionModel ticket = page.getRow(3).getOrder();
        assertEquals('2', ticket.getSide());
        assertEquals(100, ticket.getQuantity());
        // MARKET comes from the preset's MKT name set in startProgram.
        assertEquals(OrderType.MARKET, ticket.getOrderType());
        assertFalse(ticket.isSubmitted());
    }
}
