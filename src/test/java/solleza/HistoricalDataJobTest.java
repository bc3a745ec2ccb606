/*
 * The tests run against a stub server that is started once for the class and closed after it. The
 * first test builds a one-day hourly history query, runs it through a QueryExecutor with the
 * default dispatcher, and checks the bars that a small client hands back through a future. The
 * second test checks the period calculator on a week query. The third drives the router's first
 * historical engine directly and reconnects it before asserting, so the engine is connected again
 * for later tests.
 */
package solleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import solleza.data.TimeScale;
import solleza.settings.TimePeriod;
import solleza.settings.UnitStep;
import solleza.xml.Bar;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryFactory;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;
import stubserver.StubServer;

/** A historical query goes through the session's router to the historical data farm and its bars come back. */
public class HistoricalDataJobTest {

    /**
     * Shared by every test in the class and closed once after all of them.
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

    @Test
    public void dayOfHourlyBarsFromTheFarm() throws Exception {
        CompletableFuture<Contract2> xyz = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002, xyz::complete);
        // Integer division truncates the clock to a whole hour; for example, 10:25:13 becomes
        // 10:00:00, and the query's other end is 86_400_000 ms (24 hours) earlier.
        long end = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        Query query = QueryFactory.createHistoryQuery(xyz.get(10, TimeUnit.SECONDS), null, TimePeriod.create(1, TimeScale.DAY),
                end - 86_400_000L, "history", new UnitStep(1, TimeScale.HOUR));
        query.setStep("1 hour");
        CompletableFuture<ResultSet> answer = new CompletableFuture<>();
        // sent at once: the router holds it until the farm has answered its logon
        new QueryExecutor(QueryDispatcher.DEFAULT, new Client(answer)).execute(new Query[] { query });
        // The 30-second wait covers the farm's logon; errors reach the future as AssertionError
        // and surface here as an ExecutionException.
        ResultSet bars = answer.get(30, TimeUnit.SECONDS);
        assertTrue(bars.isEndOfQuery());
        // 24 hours at one bar an hour gives at least 24 bars.
        assertTrue(bars.getEvents().size() >= 24);
        for (Object event : bars.getEvents()) {
            Bar bar = (Bar) event;
            // Each bar must span exactly 3_600_000 ms, one hour.
            assertEquals(3_600_000L, bar.getEndTime() - bar.getTime());
            assertTrue(bar.getLow() <= Math.min(bar.getOpen(), bar.getClose()) && bar.getHigh() >= Math.max(bar.getOpen(), bar.getClose()));
        }
    }

    /** The other end of a week's query (adjusted history) lies a week away: 7 days before its end. */
    @Test
    public void weekQueryStartsAWeekBeforeItsEnd() throws Exception {
        CompletableFuture<Contract2> xyz = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1002, xyz::complete);
        Query query = QueryFactory.createHistoryQuery(xyz.get(10, TimeUnit.SECONDS), null, TimePeriod.create(1, TimeScale.WEEK),
                0L, "history", new UnitStep(1, TimeScale.DAY));
        jutils.TradingTime end = jutils.TradingTime.current();
        // The start is derived from the TradingTime passed in, not from the 0L end given to the
        // query: 7 × 86_400_000 = 604_800_000 ms earlier.
        assertEquals(end.getTimeInMillis() - 7 * 86_400_000L, feature.adjustments.PeriodCalculator.calculate(query, end, -1).getTimeInMillis());
    }

    /** A line the farm sent before it was disconnected and that comes after leaves it not ready. */
    @Test
    public void lineAfterDisconnectLeavesTheFarmNotReady() throws Exception {
        // The router may not have an engine yet, so this waits for one before taking the first.
        RunningProgram.waitFor(() -> !ClientApp.getInstance().getHmdsRouter().getEngines().isEmpty());
        rallero.HmdsEngine engine = ClientApp.getInstance().getHmdsRouter().getEngines().get(0);
        RunningProgram.waitFor(engine::isConnected);
        engine.disconnect();
        // A historical-data event is fed in after the disconnect, as a line arriving late would
        // be.
        engine.onMessage(new jconnection.service.ServiceEvent(jconnection.service.ServiceType.HISTORICAL_DATA, "35=0"));
        // Readiness is read before reconnecting, because the reconnect could change it.
        boolean ready = engine.status().isReady();
        // The engine is reconnected before the assertion, so a failure still leaves the engine
        // connected for the other tests.
        engine.connect();
        RunningProgram.waitFor(engine::isConnected);
        assertFalse(ready);
    }

    /** Takes the query's answer. */
    private static final class Client implements IHmdsDataClient {
        /**
         * Completed by the first result set or error; later calls do not change a future that is
         * already completed.
         */
        private final CompletableFuture<ResultSet> answer;

        Client(CompletableFuture<ResultSet> answer) {
            this.answer = answer;
        }

        public DelayedState getDelayedState() { return DelayedState.NOT_SUPPORTED; }
        public String getName() { return "history"; }
        public int getPriority() { return 0; }
        /**
         * Errors become AssertionError, so the test's get fails and carries the farm's text.
         */
        public void onError(String request, QueryError error, String text) { answer.completeExceptionally(new AssertionError(text)); }
        public void onResultSet(RequestInfo request, ResultSet resultSet) { answer.complete(resultSet); }
        public void onQueryError(RequestInfo request, QueryError error) { answer.completeExceptionally(new AssertionError(error)); }
        /**
         * Ticker ids and update errors are ignored, because the test reads only the first result
         * set.
         */
        public void onTickerId(RequestInfo request, ResultSetTickerId tickerId) { }
        public void onUpdateError(RequestInfo request, QueryError error) { }
    }
}
