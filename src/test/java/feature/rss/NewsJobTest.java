package feature.rss;

import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewsTab;
import feature.rss.newswire.NewsWindows;
import feature.rss.newswire.SourceCapability;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArString;
import newsstub.NewsFeedStub;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.tab.TabModel;

public class NewsJobTest {

    private static StubServer server;
    private static NewsFeedStub feeds;

    @BeforeClass
    public static void startProgram() throws Exception {
        feeds = new NewsFeedStub(0);
        feeds.start();
        System.setProperty(ContractRegistry.FEED_URL_PROPERTY, "http://127.0.0.1:" + feeds.getPort() + "/rss/{symbol}");
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        server.close();
        feeds.stop();
    }

    /** Job 29: the news window of a contract (as the ticker menu's news item opens it) lists the headlines its RSS feed gives. */
    @Test
    public void newsWindowListsTheFeedsHeadlines() throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        Set<Contract2> abc = Set.of(contract.get(10, TimeUnit.SECONDS));
        TabModel[] frame = new TabModel[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = NewsWindows.open(abc, NewsContractsSupplier.Mode.SINGLE, 0, null, "News",
                null, SourceCapability.NEWS_ONLY, new ArString(), "ABC", null, null, null, false));
        JTable table = ((NewsTab) frame[0].getTab(0)).getNewsPanel().getTable().getTable();
        RunningProgram.waitFor(() -> table.getRowCount() > 0);
        assertTrue(frame[0].isShowing());
        assertTrue(table.getRowCount() > 0);
        assertTrue(String.valueOf(table.getValueAt(0, 0)), String.valueOf(table.getValueAt(0, 0)).contains("ABC update at"));
    }
}
