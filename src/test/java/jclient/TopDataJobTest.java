/*
 * Adds ticker 1001 to a page and checks that its market data arrives from a market data farm and
 * reaches the page's table, including when the farm or the session comes up late. Each test gets
 * its page from RunningProgram.pageWith and polls the contract's MarketData until bid and ask are
 * valid. Two tests replace the shared server field. One restarts the program with a market data
 * port where nothing listens yet and starts a farm there later; the other closes the server and
 * reopens it on the same port after a dropped connection. Both are served on daemon threads and
 * closed in the teardown.
 */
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

/** A ticker added to a page gets its top of book from the market data farm; the page's Bid and Ask columns show it. */
public class TopDataJobTest {

    private static StubServer server;
    /**
     * Set only by the late-farm test, hence the null check when closing.
     */
    private static StubServer farm;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
        if (farm != null) farm.close();
    }

    @Test
    public void tickerRowShowsTheFarmsBidAndAsk() throws Exception {
        PageTableModel page = pageWithTicker();
        MarketData data = page.getRow(0).getContract().getMarketData();
        // Both sides are polled for, since the first ticks may carry only one of them.
        RunningProgram.waitFor(() -> OrderDetails.isValid(data.getBid()) && OrderDetails.isValid(data.getAsk()));
        assertTrue(OrderDetails.isValid(data.getBid()));
        // the stand-in quotes one cent either side of its price, the last trade at the price
        assertEquals(0.02, data.getAsk() - data.getBid(), 1e-6);
        assertTrue(OrderDetails.isValid(data.getLast()));

        Object[] shown = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            for (int c = 0; c < page.getColumnCount(); c++) {
                // Columns are matched by their class, and the cell is read at the same column
                // index for row 0; both lookups run on the event thread.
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
        // compareAndSet only from false, so the flag turns true at the first update event covering
        // row 0 alone and then stays true.
        SwingUtilities.invokeAndWait(() -> page.addTableModelListener(e -> updated.compareAndSet(false,
                e.getType() == javax.swing.event.TableModelEvent.UPDATE && e.getFirstRow() == 0 && e.getLastRow() == 0)));
        RunningProgram.waitFor(updated::get);
        assertTrue(updated.get());
    }

    /** No farm at the market data farm's address at the start: the farm is tried again at the session's reconnect delays, so one that comes up there later gives the page its bid and ask. */
    @Test
    public void farmThatComesUpLaterGivesTheBidAndAsk() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there when the program starts.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        StubServer old = server;
        // The program starts afresh with MdPort pointing at that empty port, and the previous
        // server is closed only after the new one is running.
        server = RunningProgram.start(null, "[Communication]", "MdPort=" + port);
        old.close();
        // The wait on farm logons orders the steps: the farm below comes up only after the program
        // has already tried and missed it.
        RunningProgram.waitFor(() -> server.getFarmLogons() == 1); // the historical data farm, connected after the market data farm was tried
        farm = serving(new StubServer(port, java.util.Map.of("demo", "demo")));
        MarketData data = pageWithTicker().getRow(0).getContract().getMarketData();
        RunningProgram.waitFor(() -> OrderDetails.isValid(data.getBid()) && OrderDetails.isValid(data.getAsk()));
        assertTrue(OrderDetails.isValid(data.getBid()) && OrderDetails.isValid(data.getAsk()));
    }

    /** A ticker imported while the session is down (its connection dropped) gets its row once the session is logged on again. */
    @Test
    public void tickerImportedWhileTheSessionIsDownComesAfterTheReconnect() throws Exception {
        PageTableModel page = pageWithTicker();
        obtator.jconnection.ServerConnection connection = (obtator.jconnection.ServerConnection) ClientApp.getInstance().getConnection().getTransport();
        int port = server.getPort();
        server.close(); // the reconnect waits for the stand-in below
        // Drops the connection while the server is closed, so the reconnect cannot succeed yet and
        // the import below happens while the session is down.
        connection.simulateDisconnect();
        RunningProgram.waitFor(() -> !connection.isConnected());
        java.io.File tickers = java.io.File.createTempFile("tickers", ".csv");
        java.nio.file.Files.write(tickers.toPath(), java.util.List.of("1002003"));
        page.importFrom(tickers.getPath());
        // The new server listens on the old port, so the session's reconnect reaches it and the
        // imported ticker becomes the page's second row.
        server = serving(new StubServer(port, java.util.Map.of("demo", "demo")));
        RunningProgram.waitFor(() -> page.getRowCount() == 2);
        assertEquals(2, page.getRowCount());
    }

    /** The stand-in, serving on a thread of its own until it is closed. */
    private static StubServer serving(StubServer stub) {
        Thread serve = new Thread(() -> {
            try {
                stub.serve();
            } catch (java.io.IOException e) {
                // closed at the end of the tests
            }
        });
        // Made a daemon thread, so a serve loop that is still blocked does not keep the JVM alive.
        serve.setDaemon(true);
        serve.start();
        return stub;
    }

    private static PageTableModel pageWithTicker() throws Exception {
        PageTableModel page = RunningProgram.pageWith("1001");
        return page;
    }
}
