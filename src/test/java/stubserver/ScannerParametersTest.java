/*
 * Starts its own StubServer, launches the client's Main against it through system properties, and
 * checks the scanner parameter and filter value answers once logged in. The server runs on a
 * daemon thread and is closed in finally, whether the assertions pass or not.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.Main;
import scanner.Instrument;
import scanner.ScanParameterResponse;
import scanner.histogram.ScanHistogramResponse;
import scanner.sidecar.ScanParameterRequests;
import scanner.sidecar.ScanValueRequests;

public class ScannerParametersTest {

    /**
     * Logged in to the stand-in, the client's scanner parameter request is answered with
     * parameters its parser reads (the stand-in's security types as instruments), and a filter
     * value request with the prices of the stand-in's stocks.
     */
    @Test
    public void scannerParametersAndFilterValuesComeFromTheStandIn() throws Exception {
        // Port 0 lets the server pick its port, which is read back through getPort for the
        // client's settings; the map holds the login the client uses.
        StubServer server = new StubServer(0, Map.of("demo", "demo"));
        Thread serve = new Thread(() -> {
            try {
                server.serve();
            } catch (java.io.IOException e) {
                // closed at the end of the test
            }
        });
        // As a daemon the serving thread cannot keep the JVM alive; close in finally makes serve
        // throw IOException, which is swallowed.
        serve.setDaemon(true);
        serve.start();
        try {
            // An existing settings directory is kept; otherwise a new temporary directory is
            // created so the client writes no settings into a shared place.
            if (System.getProperty("trader.settings.dir") == null) {
                System.setProperty("trader.settings.dir", Files.createTempDirectory("settings").toString());
            }
            System.setProperty("trader.host", "127.0.0.1");
            System.setProperty("trader.port", String.valueOf(server.getPort()));
            System.setProperty("trader.user", "demo");
            System.setProperty("trader.password", "demo");
            // Main replaces the ClientApp instance, so the wait loop below requires an instance
            // different from this one, with a connection that is logged on; if the 20 s deadline
            // passes, the loop just ends and the assertions below fail.
            ClientApp before = ClientApp.getInstance();
            Main.main(new String[0]);
            long end = System.currentTimeMillis() + 20000;
            while (!(ClientApp.getInstance() != before && ClientApp.getInstance().getConnection() != null
                    && ClientApp.getInstance().getConnection().isLoggedOn()) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            ClientApp app = ClientApp.getInstance();

            assertTrue(new ScanParameterRequests().request());
            end = System.currentTimeMillis() + 10000;
            // The parameter answer arrives asynchronously, so the test polls getResponse(null)
            // every 100 ms for up to 10 s.
            while (app.getScannerHandlers().getResponse(null) == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            ScanParameterResponse parameters = app.getScannerHandlers().getResponse(null);
            assertNotNull(parameters);
            assertTrue(parameters.hasContent());
            // The instruments keep the server's order: STK first, then FUT.
            assertEquals("STK", ((Instrument) parameters.getInstrumentList().get(0)).getType());
            assertEquals("FUT", ((Instrument) parameters.getInstrumentList().get(1)).getType());

            CompletableFuture<ScanHistogramResponse> answer = new CompletableFuture<>();
            // Requests price values of STK at STK.SMART with the filter priceBelow=1000; the
            // answer is a comma separated list, which must hold two positive prices.
            assertTrue(new ScanValueRequests().request("STK", "STK.SMART", "price", "priceBelow=1000", answer::complete));
            ScanHistogramResponse values = answer.get(10, TimeUnit.SECONDS);
            assertNull(values.getErrorText());
            String[] prices = values.getValues().split(",");
            assertEquals(2, prices.length);
            for (String price : prices) {
                assertTrue(price, Double.parseDouble(price) > 0);
            }
        } finally {
            server.close();
        }
    }
}
