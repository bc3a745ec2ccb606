/*
 * Starts the program against a StubServer once for the class. It then checks that trading-hours
 * requests for contract 1001 come back as PriceEntry.NONE. This holds when the request goes
 * directly to the trading hours service, and when it goes through ScheduleRequestListener after
 * either of its two triggers. Each wait is capped at ten seconds, so a reply that never comes
 * fails with a TimeoutException instead of hanging the run.
 */
package cybezo.data;

import static org.junit.Assert.assertSame;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.lh.PriceEntry;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class TradingHoursJobTest {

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

    /** Once the indicative contract is known (or none is needed), that contract's trading hours are asked and handed on. */
    @Test
    public void scheduleOfTheResolvedContractIsHandedOn() throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        // The contract cache answers through a callback, so a future turns it into a bounded
        // blocking wait.
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        Contract2 abc = contract.get(10, TimeUnit.SECONDS);
        // the stand-in sends no hours: the service answers NONE
        assertSame(PriceEntry.NONE, scheduleOf(abc));
        CompletableFuture<PriceEntry> resolved = new CompletableFuture<>();
        // The listener is built for abc and told abc itself resolved; it must reach the callback
        // with the same NONE the direct request returned.
        new ScheduleRequestListener(abc, false, resolved::complete).onContract(abc);
        assertSame(PriceEntry.NONE, resolved.get(10, TimeUnit.SECONDS));
        CompletableFuture<PriceEntry> notRequired = new CompletableFuture<>();
        // The other trigger, no indicative contract needed, must still complete the callback,
        // again with NONE.
        new ScheduleRequestListener(abc, false, notRequired::complete).onIndicativeContractNotRequired();
        assertSame(PriceEntry.NONE, notRequired.get(10, TimeUnit.SECONDS));
    }

    private static PriceEntry scheduleOf(Contract2 contract) throws Exception {
        CompletableFuture<PriceEntry> entry = new CompletableFuture<>();
        // entry.get throws TimeoutException if the service never calls back within ten seconds.
        ClientApp.getInstance().getChartServices().getTradingHoursService().requestSchedule(contract, entry::complete);
        return entry.get(10, TimeUnit.SECONDS);
    }
}
