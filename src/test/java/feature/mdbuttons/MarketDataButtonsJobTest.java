package feature.mdbuttons;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import obtator.jclient.RunningProgram;
import rallero.MarketDataAttributionWindow;
import stubserver.StubServer;

public class MarketDataButtonsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Job 15: once the main window is up, the attribution window shows for the items (contract, exchange) whose data needs it. */
    @Test
    public void attributionWindowShowsForTheItems() throws Exception {
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, known::complete);
        Contract2 abc = known.get(10, TimeUnit.SECONDS);
        ArConidExchangePair pairs = new ArConidExchangePair();
        pairs.add(new ConidExchangePair(abc.getConid(), "TSEJ"));
        MarketDataAttributionWindow.showLater(pairs);
        RunningProgram.waitFor(MarketDataAttributionWindow::isWindowShowing);
        assertTrue(MarketDataAttributionWindow.isWindowShowing());
    }
}
