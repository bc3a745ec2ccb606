/*
 * Runs the client against a StubServer and presses the buy and sell-ticket hotkeys on the first
 * row of a page showing stock 1001. page() reuses the app's page when it already has rows, so both
 * tests work on the same page and preset in either order. The buy test finds the order the key
 * press created, waits for its fill, then counts redraws of its row. The sell test finds the Order
 * Entry frame, reads its order and clicks Sell. ticket, buttons and find search the Swing
 * component tree depth first.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.KeyEvent;
import java.util.List;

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

/** The buy hotkey (B) on a ticker of a page sends an order made from the order presets; the stand-in fills it. The sell ticket hotkey opens the order's ticket. */
public class OrderHotkeyJobTest {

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
    public void buyHotkeyOnATickerSendsThePresetOrder() throws Exception {
        PageTableModel page = page();
        // Orders from earlier tests are skipped by scanning only past this count.
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_B, 'b'));
        });
        // Read right after invokeAndWait, so the key press must have added the order to the
        // manager during its own dispatch; only the last new 1001 order is kept.
        List<SelectionModel> orders = ClientApp.getInstance().getOrderManager().getOrders();
        SelectionModel order = null;
        for (SelectionModel o : orders.subList(before, orders.size())) {
            if (o.getContract().getConid() == 1001) order = o;
        }
        assertNotNull(order);
        SelectionModel sent = order;
        RunningProgram.waitFor(() -> sent.getState() == FixOrderState.S);
        assertEquals(1001, order.getContract().getConid());
        assertEquals('1', order.getSide());
        assertEquals(FixOrderState.S, order.getState());
        // 100 is the preset size set in page().
        assertEquals(100, order.getFilledQuantity());
        // the order's row on the page follows its contract's prices as the ticker row does: the stand-in's ticks draw it again
        int row = page.indexOfOrder(order);
        java.util.concurrent.atomic.AtomicInteger redrawn = new java.util.concurrent.atomic.AtomicInteger();
        SwingUtilities.invokeAndWait(() -> page.addTableModelListener(e -> {
            // Only UPDATE events for exactly this row count; table-wide or multi-row events do
            // not.
            if (e.getType() == javax.swing.event.TableModelEvent.UPDATE && e.getFirstRow() == row && e.getLastRow() == row) redrawn.incrementAndGet();
        }));
        // Three redraws show that the row follows repeated ticks, not just one.
        RunningProgram.waitFor(() -> redrawn.get() >= 3);
        assertEquals(true, row >= 0 && redrawn.get() >= 3);
    }

    /** Shift+S (sell ticket) opens the order entry window on the hotkey's sell order; its Sell button sends it. */
    @Test
    public void sellTicketHotkeyOpensTheOrdersTicket() throws Exception {
        PageTableModel page = page();
        SwingUtilities.invokeAndWait(() -> {
            page.getTable().setRowSelectionInterval(0, 0);
            HotkeyHelper.dispatcher.dispatchKeyEvent(new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_S, 'S'));
        });
        RunningProgram.waitFor(() -> ticket() != null);
        trader.permticket.embed.PermTicketEmbedPanel ticket = ticket();
        assertNotNull("order entry window", ticket);
        SelectionModel order = ticket.getContext().getOrder();
        assertEquals('2', order.getSide());
        assertEquals(100, order.getQuantity());
        // The Sell button is found by its text, and get throws if the window has none.
        SwingUtilities.invokeAndWait(() -> buttons(ticket).stream().filter(b -> "Sell".equals(b.getText())).findFirst().get().doClick());
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.S);
        assertEquals(100, order.getFilledQuantity());
        // Disposing the window keeps ticket() from finding it in a later test.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(ticket).dispose());
    }

    private static trader.permticket.embed.PermTicketEmbedPanel ticket() {
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            // Only the first showing frame titled Order Entry is searched; the result is null
            // while it has no panel yet, and waitFor keeps polling.
            if (f.isShowing() && "Order Entry".equals(f.getTitle())) return find(f, trader.permticket.embed.PermTicketEmbedPanel.class);
        }
        return null;
    }

    private static List<javax.swing.AbstractButton> buttons(java.awt.Container c) {
        List<javax.swing.AbstractButton> out = new java.util.ArrayList<>();
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.AbstractButton) out.add((javax.swing.AbstractButton) child);
            // Buttons are containers too, so their children are searched as well.
            if (child instanceof java.awt.Container) out.addAll(buttons((java.awt.Container) child));
        }
        return out;
    }

    /**
     * Checks only the children of c, never c itself, and returns the first match found depth
     * first.
     */
    private static <T> T find(java.awt.Container c, Class<T> kind) {
        for (java.awt.Component child : c.getComponents()) {
            if (kind.isInstance(child)) return kind.cast(child);
            if (child instanceof java.awt.Container) {
                T p = find((java.awt.Container) child, kind);
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Main_menu > Page with the stand-in's stock 1001 (once), its preset 100 shares. */
    private static PageTableModel page() throws Exception {
        // An existing page is reused only when it has rows, so an empty page model leads to a new
        // page.
        if (ClientApp.getInstance().getPageModel() != null && ClientApp.getInstance().getPageModel().getRowCount() > 0) {
            return ClientApp.getInstance().getPageModel();
        }
        PageTableModel page = RunningProgram.pageWith("1001");
        // the stock preset, as the order presets page saves it: 100 shares, no order type set (market)
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        preset.setShares(100);
        return page;
    }
}
