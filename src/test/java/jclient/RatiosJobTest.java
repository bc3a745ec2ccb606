/*
 * Starts the program against a stub server once for the class, closes the server afterwards, and
 * checks that the ratio controller of a requested stock ends up holding a P/E computed on the
 * server side. The test asks the contract list for contract 1001 with a callback that fills an
 * atomic reference. It polls until that callback has run, then polls again on the contract's ratio
 * controller before reading the value as a number.
 */
package jclient;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.company.ratios.RatioController;
import feature.company.ratios.RuntimeSettings;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class RatiosJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    /** A stock's ratios controller asks the server for its ratios; the P/E the server computed reaches it. */
    @Test
    public void ratiosOfAStockComeFromTheServer() throws Exception {
        AtomicReference<Contract2> stock = new AtomicReference<>();
        ClientApp.getInstance().getContracts().requestContract(1001, stock::set);
        RunningProgram.waitFor(() -> stock.get() != null);
        RatioController ratios = stock.get().getDetails().getRatios();
        // The ratio comes in after the contract details, so a read straight after the first wait
        // could still find no value.
        RunningProgram.waitFor(() -> ratios.getValue(RuntimeSettings.RATIO) != null);
        double pe = ratios.getNumber(RuntimeSettings.RATIO, TopView.REGULAR);
        // earnings of a twentieth of the start price: a P/E near 20 while the price moves a little
        assertTrue("P/E " + pe, pe > 15 && pe < 25);
    }
}
