package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** Job 2: a ticker added to a page gets its top of book from the market data farm; the page's Bid and Ask columns show it. */
public class TopDataJobTest {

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
    public void tickerRowShowsTheFarmsBidAndAsk() throws Exception {
        PageTableModel page = pageWithTicker();
        MarketData data = page.getRow(0).getContract().getMarketData();
        RunningProgram.waitFor(() -> OrderDetails.isValid(data.getBid()) && OrderDetails.isValid(data.getAsk()));
        assertTrue(OrderDetails.isValid(data.getBid()));
        // the stand-in quotes one cent either side of its price, the last trade at the price
        assertEquals(0.02, data.getAsk() - data.getBid(), 1e-6);
        assertTrue(OrderDetails.isValid(data.getLast()));

        Object[] shown = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            for (int c = 0; c < page.getColumnCount(); c++) {
                Object column = page.getColumn(c, 0);
                if (column instanceof jcolumn.BidPriceColumn) shown[0] = page.getValueAt(0, c);
                if (column instanceof jcolumn.AskPriceColumn) shown[1] = page.getValueAt(0, c);
            }
        });
        assertNotNull(shown[0]);
        assertNotNull(shown[1]);
    }

    /** The farm's next tick updates the ticker's row in the page's table, so its cells are drawn again. */
    @Test
    public void tickUpdatesTheTickersRow() throws Exception {
        PageTableModel page = pageWithTicker();
        java.util.concurrent.atomic.AtomicBoolean updated = new java.util.concurrent.atomic.AtomicBoolean();
        SwingUtilities.invokeAndWait(() -> page.addTableModelListener(e -> updated.compareAndSet(false,
                e.getType() == javax.swing.event.TableModelEvent.UPDATE && e.getFirstRow() == 0 && e.getLastRow() == 0)));
        RunningProgram.waitFor(updated::get);
        assertTrue(updated.get());
    }

    private static PageTableModel pageWithTicker() throws Exception {
        PageTableModel page = RunningProgram.pageWith("1001");
        return page;
    }
}
