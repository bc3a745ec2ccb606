/*
 * Runs the whole client against a StubServer, end to end. Startup opens a page holding contract
 * 1001 and sets the order preset for that row's security type to 100 shares at market. Each test
 * opens the order entry window through the toolbar's Order item, edits the order or sends it with
 * Buy, then waits for the order's state to change. All tests share one server, one page and one
 * preset object, so a test that changes the preset puts it back in a finally block, and each test
 * disposes the ticket window it opened. Components are found by walking the Swing tree with button
 * and find, and every UI touch goes through invokeAndWait or the RunningProgram wait helpers.
 */
package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.OrderDefault;
import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;
import jfix.FixOrderState;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import syvivio.OrderType;
import trader.permticket.embed.PermTicketEmbedPanel;
import veldaren.table.sparse.SparseTable;

/**
 * Permanent ticket: the toolbar's Order item opens the order entry window on the selected
 * row's contract with a new order from the presets; its Buy button sends it and the stand-in fills it.
 */
public class PermTicketJobTest {

    private static StubServer server;
    private static PageTableModel page;

    @BeforeClass
    public static void startProgram() throws Exception {
        // The server must be running before pageWith opens the page; row 0 of that page is the row
        // every test selects.
        server = RunningProgram.start();
        page = RunningProgram.pageWith("1001");
        // the stock preset: 100 shares at market
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        preset.setShares(100);
        preset.setOrderTypeName("MKT");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void orderEntryWindowTransmitsABuyOrder() throws Exception {
        // openTicket returns only once the window shows a non-empty order in state N, so the
        // contract and quantity can be read straight away.
        PermTicketEmbedPanel ticket = openTicket();
        assertNotNull("order entry window", ticket);
        SelectionModel order = ticket.getContext().getOrder();
        assertEquals(1001, order.getContract().getConid());
        assertEquals(100, order.getQuantity());
        // the header's Position and the page's Position column show the account's position in ABC, and follow the fill
        javax.swing.JTable header = find(find(ticket, trader.permticket.header.TicketHeaderPanel.class), javax.swing.JTable.class);
        // The position cell fills in asynchronously, so the test waits until it holds a Number
        // before reading it.
        RunningProgram.waitFor(() -> header.getValueAt(0, 4) instanceof Number);
        assertTrue("position shown", header.getValueAt(0, 4) instanceof Number);
        double held = ((Number) header.getValueAt(0, 4)).doubleValue();
        // The page's PositionColumn must agree with the header within 1e-9 before any fill, giving
        // the baseline that the post-fill checks add 100 to.
        assertEquals(held, (Double) new jcolumn.PositionColumn().getValue(page.getRow(0)), 1e-9);
        // the header's Bid and Ask are drawn again as ticks move the prices of the page's row
        java.util.List<String> drawn = new java.util.concurrent.CopyOnWriteArrayList<>();
        jclient.MarketData quote = page.getRow(0).getContract().getMarketData();
        // The listener is added on the event thread; each model change records the bid/ask pair
        // that the header shows at that moment.
        SwingUtilities.invokeAndWait(() -> header.getModel().addTableModelListener(e -> drawn.add(header.getValueAt(0, 1) + "/" + header.getValueAt(0, 2))));
        // At least three distinct pairs means the header was redrawn across two or more price
        // changes, not just once at opening.
        RunningProgram.waitFor(() -> drawn.stream().distinct().count() >= 3);
        // This runs on the event thread so that the last recorded pair and the live quote are read
        // together; the last pair must equal the quote formatted the same way.
        assertTrue("bid/ask drawn per tick: " + drawn, RunningProgram.onEventThread(() -> drawn.stream().distinct().count() >= 3
                && drawn.get(drawn.size() - 1).equals(jutils.ArrayUtils.format(quote.getBid()) + "/" + jutils.ArrayUtils.format(quote.getAsk()))));

        SwingUtilities.invokeAndWait(() -> button(ticket, "Buy").doClick());
        // S is the state the fill reaches; after it, '1' is checked as the side Buy sets and 100
        // as the filled size.
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.S);
        assertEquals('1', order.getSide());
        assertEquals(FixOrderState.S, order.getState());
        assertEquals(100, order.getFilledQuantity());
        // Double.equals needs the cell to hold a Double of exactly held + 100; for example, held 0
        // must become 100.0.
        RunningProgram.waitFor(() -> Double.valueOf(held + 100).equals(header.getValueAt(0, 4)));
        assertEquals(held + 100, (Double) header.getValueAt(0, 4), 1e-9);
        assertEquals(held + 100, (Double) new jcolumn.PositionColumn().getValue(page.getRow(0)), 1e-9);
        // The window is disposed so that the next openTicket finds only the newly opened Order
        // Entry frame.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(ticket).dispose());
    }

    /** The ticket's size, type and limit cells (the order ticket layout) make a 200 share limit at 1.00: the stand-in keeps it working, and the line no longer edits it. */
    @Test
    public void ticketCellsSetSizeTypeAndLimitPrice() throws Exception {
        PermTicketEmbedPanel ticket = openTicket();
        SelectionModel order = ticket.getContext().getOrder();
        SparseTable line = find(ticket, SparseTable.class);
        SwingUtilities.invokeAndWait(() -> {
            // Columns 0, 1 and 2 of the line are size, type and limit. Each edit is committed with
            // stopCellEditing before the next cell opens, and everything, Buy included, runs in
            // one event-thread task so that Buy sees all three values.
            String[] values = {"200", "LMT", "1.00"};
            for (int c = 0; c < values.length; c++) {
                line.editCellAt(0, c);
                ((JTextField) line.getEditorComponent()).setText(values[c]);
                line.getCellEditor().stopCellEditing();
            }
            button(ticket, "Buy").doClick();
        });
        // A limit at 1.00 stays working, so the test waits for NEW rather than for the filled
        // state S.
        RunningProgram.waitFor(() -> order.getState() == FixOrderState.NEW);
        assertEquals(FixOrderState.NEW, order.getState());
        assertEquals(200, order.getQuantity());
        assertEquals(OrderType.LIMIT, order.getOrderType());
        assertEquals(1.0, order.getLimitPrice(), 1e-9);
        // the working order is shown, not edited: a double-click on its size opens no editor; a new order is edited again
        RunningProgram.waitOnEventThread(() -> !line.isEnabled());
        SwingUtilities.invokeAndWait(() -> {
            java.awt.Rectangle cell = line.getCellRect(0, 0, true);
            // A press with click count 2, 2 px inside cell (0,0), stands in for a double-click;
            // the disabled table must not start an editor, and the size stays 200.
            line.dispatchEvent(new java.awt.event.MouseEvent(line, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    java.awt.event.InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1));
        });
        assertEquals(false, line.isEditing());
        assertEquals(200, order.getQuantity());
        // Opening the ticket again reuses the same panel: it loads a new order in state N and
        // enables the line again, which the next assertion checks on the old line reference.
        SelectionModel next = openTicket().getContext().getOrder();
        assertEquals(true, line.isEnabled());
        SwingUtilities.invokeAndWait(() -> button(ticket, "Buy").doClick()); // sent too, as the other tests leave the ticket
        RunningProgram.waitFor(() -> next.getState() == FixOrderState.S);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(ticket).dispose());
    }

    /** A check message (size 0) takes the line's place; the ticket opened again shows the order's line, its header quoting the contract, and sends it once sized. */
    @Test
    public void ticketIsUsableAgainAfterACheckMessage() throws Exception {
        OrderDefault preset = ClientApp.getSettings().getOrderDefaults().find(null, page.getRow(0).getContract().getSecType());
        // With 0 shares, Buy fails its check and shows a message; the finally block puts 100 back
        // because the preset is shared with the other tests.
        preset.setShares(0);
        try {
            PermTicketEmbedPanel ticket = openTicket();
            trader.permticket.flowline.FlowLinePanel line = find(ticket, trader.permticket.flowline.FlowLinePanel.class);
            SwingUtilities.invokeAndWait(() -> button(ticket, "Buy").doClick());
            // A non-null hint from the line's controller is the check message that takes the
            // line's place.
            RunningProgram.waitFor(() -> line.getController().getHint() != null);
            assertNotNull("check message", line.getController().getHint());
            // Reopening must clear the hint and show the line again.
            SelectionModel order = openTicket().getContext().getOrder();
            assertEquals(null, line.getController().getHint());
            javax.swing.JTable header = find(find(ticket, trader.permticket.header.TicketHeaderPanel.class), javax.swing.JTable.class);
            // The header quotes asynchronously, so the test waits for the symbol cell to read ABC.
            RunningProgram.waitFor(() -> "ABC".equals(String.valueOf(header.getValueAt(0, 0))));
            assertEquals("ABC", String.valueOf(header.getValueAt(0, 0)));
            SparseTable cells = find(ticket, SparseTable.class);
            SwingUtilities.invokeAndWait(() -> {
                // The size is set to 100 and the order sent in one event-thread task; at market it
                // fills to state S with 100 filled.
                cells.editCellAt(0, 0);
                ((JTextField) cells.getEditorComponent()).setText("100");
                cells.getCellEditor().stopCellEditing();
                button(ticket, "Buy").doClick();
            });
            RunningProgram.waitFor(() -> order.getState() == FixOrderState.S);
            assertEquals(100, order.getFilledQuantity());
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(ticket).dispose());
        } finally {
            preset.setShares(100);
        }
    }

    /**
     * Depth-first search for the first AbstractButton whose text equals text, descending into
     * every Container child; returns null if none matches.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            AbstractButton b = child instanceof Container ? button((Container) child, text) : null;
            if (b != null) return b;
        }
        return null;
    }

    /** The toolbar's Order item on the page's row opens the ticket with a new order. */
    private static PermTicketEmbedPanel openTicket() throws Exception {
        // The main frame is brought forward and row 0 selected, and the test waits for focus
        // before clicking, so the Order item acts with the page's row selected.
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getMainFrame().toFront();
            ClientApp.getMainFrame().requestFocus();
            page.getTable().setRowSelectionInterval(0, 0);
        });
        RunningProgram.waitFor(() -> ClientApp.getMainFrame().isFocused());
        ToolbarButton orderItem = (ToolbarButton) ClientApp.getMainFrame().getMainToolbar().findComponent(JtsToolbar.ORDER);
        SwingUtilities.invokeAndWait(orderItem.getButton()::doClick);
        // Waits on the event thread for a showing Order Entry frame whose order is non-empty and
        // in state N. A reused window still showing an earlier sent order fails the state test
        // until the new order replaces it.
        RunningProgram.waitOnEventThread(() -> ticket() != null && !SelectionModel.isEmpty(ticket().getContext().getOrder())
                && ticket().getContext().getOrder().getState() == FixOrderState.N);
        return ticket();
    }

    /**
     * Frame.getFrames can return frames that are no longer on screen, so only a showing frame
     * titled Order Entry counts; returns null if there is none.
     */
    private static PermTicketEmbedPanel ticket() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "Order Entry".equals(f.getTitle())) return find(f, PermTicketEmbedPanel.class);
        }
        return null;
    }

    /**
     * Depth-first search below c, which is itself not tested: each child is checked, then
     * searched, before its next sibling; returns the first match or null.
     */
    private static <T> T find(Container c, Class<T> kind) {
        for (Component child : c.getComponents()) {
            if (kind.isInstance(child)) return kind.cast(child);
            if (child instanceof Container) {
                T p = find((Container) child, kind);
                if (p != null) return p;
            }
        }
        return null;
    }
}
