/*
 * Runs against a program started once for the class on a StubServer and checks three market-data
 * paths. First, the attribution window opens for a list of contract and exchange pairs. Second,
 * MarketDataButtons hear of delayed permissions only for the contract whose page row gets delayed
 * data. Third, MdButtonsController keeps a QueryError under its RequestInfo once
 * UnderlyingContractCallback receives its contract. Contracts come from the contract cache through
 * a blocking helper, and Buttons counts the delayed-permission callbacks.
 */
package feature.mdbuttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jccp.MarketDataType;
import jclient.record.KeepAlivePreference;
import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import obtator.jclient.RunningProgram;
import rallero.MarketDataAttributionWindow;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class MarketDataButtonsJobTest {

    /**
     * Shared by all tests; set in startProgram and closed in stopServer after the last test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Once the main window is up, the attribution window shows for the items (contract, exchange) whose data needs it. */
    @Test
    public void attributionWindowShowsForTheItems() throws Exception {
        Contract2 abc = contract(1001);
        ArConidExchangePair pairs = new ArConidExchangePair();
        pairs.add(new ConidExchangePair(abc.getConid(), "TSEJ"));
        MarketDataAttributionWindow.showLater(pairs);
        // The window is shown later, so the test polls for it rather than asserting at once.
        RunningProgram.waitFor(MarketDataAttributionWindow::isWindowShowing);
        assertTrue(MarketDataAttributionWindow.isWindowShowing());
    }

    /**
     * The farm serves the stand-in's future delayed (its users take no real-time futures
     * data); once its page row gets ticks, market data buttons on it hear that delayed data is
     * preferred, those on a stock do not.
     */
    @Test
    public void buttonsOfAContractServedDelayedHearIt() throws Exception {
        Contract2 idx = contract(1003), abc = contract(1001);
        // Both button sets exist before the import below, so their counters start at zero and see
        // the first data.
        Buttons onIdx = buttons(idx), onAbc = buttons(abc);
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // ensureBuilt runs on the event thread before the scan because the scan reads the menu's
        // items.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            // Every item whose text matches the page label is clicked; JMenu.getItem gives null
            // for entries that are not menu items, which are skipped.
            if (item != null && LabelKeys.PAGE.text().equals(item.getText())) SwingUtilities.invokeAndWait(item::doClick);
        }
        File tickers = File.createTempFile("tickers", ".csv");
        // One conid per line, the list the page imports.
        Files.write(tickers.toPath(), List.of("1001", "1003"));
        PageTableModel page = ClientApp.getInstance().getPageModel();
        page.importFrom(tickers.getPath());
        // Waiting also for abc's valid market data keeps the abc assertions below from running
        // before abc's data arrives.
        RunningProgram.waitFor(() -> onIdx.delayed > 0 && abc.getMarketData().isValid());
        // Exactly one callback is expected; a repeat would mean the buttons were told more than
        // once.
        assertEquals(1, onIdx.delayed);
        assertTrue(idx.getDetailsCache().forPreference(KeepAlivePreference.AS_IS).isDelayed());
        assertEquals(0, onAbc.delayed);
        assertFalse(abc.getDetailsCache().forPreference(KeepAlivePreference.AS_IS).isDelayed());
        onIdx.destroy();
        onAbc.destroy();
    }

    /** The underlying of a failed query's contract came: a view finds that query's error by its request. */
    @Test
    public void errorOfAFailedQueryIsFoundByItsRequest() throws Exception {
        MdButtonsController controller = new MdButtonsController(ClientApp.getInstance());
        RequestInfo request = new RequestInfo(7, "ABC", "q7");
        QueryError error = new QueryError();
        // The callback is built and fired with contracts fetched separately for 1001. The
        // controller must then return the very same QueryError instance for the request.
        new UnderlyingContractCallback(controller, request, error, contract(1001)).onContract(contract(1001));
        assertSame(error, controller.getError(request));
    }

    private static Contract2 contract(int conid) throws Exception {
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, known::complete);
        // known.get throws TimeoutException if the cache never calls back within ten seconds.
        return known.get(10, TimeUnit.SECONDS);
    }

    private static Buttons buttons(Contract2 contract) {
        // TOP data with the AS_IS keep-alive preference. The contract is set only after Buttons is
        // constructed, so the buttons are attached before the subscription has a contract.
        MarketDataSubscription subscription = new MarketDataSubscription(MarketDataType.TOP, KeepAlivePreference.AS_IS, false);
        Buttons buttons = new Buttons(subscription);
        subscription.setContract(contract);
        return buttons;
    }

    /** A window's market data buttons: they count the times delayed data became preferred. */
    private static final class Buttons extends MarketDataButtons {
        /**
         * volatile so the count written by the callback's thread is seen by the test thread
         * polling it in waitFor.
         */
        volatile int delayed;

        Buttons(MarketDataSubscription subscription) {
            super(subscription);
        }

        /**
         * Left empty: only the delayed-permission callback is counted.
         */
        @Override
        protected void onPermissionsChanged() {
        }

        @Override
        protected void onDelayedPermissions() {
            delayed++;
        }
    }
}
