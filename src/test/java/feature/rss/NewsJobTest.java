/*
 * Starts a local news feed server, points the program's feed URL property at it and starts the
 * program against a stub server once for the whole class. The first test selects the last row of a
 * page's table on the event thread, runs the news locator and polls until a showing NewsTab's
 * table has rows, then checks the headline, the window title and the refresh schedule. The second
 * test resets a new RssService and reads a feed through an aggregator built on it. The helpers
 * walk every showing window's component tree to find the news table.
 */
package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.rss.newswire.NewsTab;
import feature.search.LocateListener;
import feature.search.local.locator.PageLocator;
import jclient.ClientApp;
import jclient.PageTableModel;
import newsstub.NewsFeedStub;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class NewsJobTest {

    private static StubServer server;
    private static NewsFeedStub feeds;

    @BeforeClass
    public static void startProgram() throws Exception {
        feeds = new NewsFeedStub(0);
        feeds.start();
        // The feed address is set before the program starts, and keeps the {symbol} placeholder in
        // its path.
        System.setProperty(ContractRegistry.FEED_URL_PROPERTY, "http://127.0.0.1:" + feeds.getPort() + "/rss/{symbol}");
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        server.close();
        feeds.stop();
    }

    /**
     * With a ticker of a page selected, the news locator (the page search's news result) opens the ticker's news
     * window, which lists the headlines its RSS feed gives.
     */
    @Test
    public void newsOfTheSelectedTickerListTheFeedsHeadlines() throws Exception {
        PageTableModel page = RunningProgram.pageWith("1001");
        // Polls until the last row has its contract, because that row is the one selected below.
        RunningProgram.waitFor(() -> page.getRowCount() > 0 && page.getRow(page.getRowCount() - 1).getContract() != null);
        // A one-slot array lets the listener hand its completion code out of the lambda; -1 means
        // no completion yet, and the test expects 0.
        int[] done = {-1};
        // Selecting the row and running the locator both happen on the event thread, and
        // invokeAndWait returns only after both calls.
        SwingUtilities.invokeAndWait(() -> {
            int row = page.getRowCount() - 1;
            page.getTable().setRowSelectionInterval(row, row);
            PageLocator.NEWS_PAGE.execute(new LocateListener() {
                @Override public void onComplete(int code) { done[0] = code; }
                @Override public void onError(String message) { throw new AssertionError(message); }
            });
        });
        // The news window opens asynchronously, so the test polls for a showing NewsTab whose
        // table has at least one row before reading row 0, column 0.
        RunningProgram.waitFor(() -> news() != null && news().getRowCount() > 0);
        JTable table = news();
        assertNotNull(table);
        assertEquals(0, done[0]);
        assertTrue(table.isShowing());
        // The cell text is also the failure message, so a failed check shows what the feed
        // produced.
        assertTrue(String.valueOf(table.getValueAt(0, 0)), String.valueOf(table.getValueAt(0, 0)).contains("ABC update at"));
        assertTrue(((java.awt.Frame) SwingUtilities.getWindowAncestor(table)).getTitle().contains("ABC")); // the window names its ticker
        // the open window's feed is read again on the 5-minute refresh the user's settings started at logon
        assertTrue("news refresh scheduled", RssService.instance().isScheduled());
        // Disposing the window hides it, so a later scan by news() no longer finds it.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(table).dispose());
    }

    /** A reset of the news service during the session leaves it running: a feed read after it still brings its headlines. */
    @Test
    public void feedsStillBringHeadlinesAfterAReset() throws Exception {
        java.util.concurrent.CompletableFuture<jclient.Contract2> contract = new java.util.concurrent.CompletableFuture<>();
        // The contract arrives through a callback; completing the future with it lets the
        // aggregator call wait up to 10 seconds for it.
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        RssService service = new RssService(ClientApp.getInstance());
        service.reset();
        Aggregator agg = service.createAggregator(java.util.List.of(contract.get(10, java.util.concurrent.TimeUnit.SECONDS)), new AggregatorSource() { }, true);
        // Entries fill in asynchronously, so the first one is awaited before its text is checked.
        RunningProgram.waitFor(() -> !agg.getEntries().isEmpty());
        assertTrue(agg.getEntries().get(0).getText(), agg.getEntries().get(0).getText().contains("ABC update at"));
    }

    /**
     * Returns the table of the first showing window that holds a NewsTab, or null when none does;
     * hidden windows are skipped.
     */
    private static JTable news() {
        for (Window w : Window.getWindows()) {
            NewsTab tab = w.isShowing() ? find(w) : null;
            if (tab != null) return tab.getNewsPanel().getTable().getTable();
        }
        return null;
    }

    /**
     * Depth-first search that returns the first NewsTab in child order, or null when the tree
     * holds none.
     */
    private static NewsTab find(Component c) {
        if (c instanceof NewsTab) return (NewsTab) c;
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                NewsTab found = find(child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
