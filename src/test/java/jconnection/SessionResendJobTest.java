/*
 * Runs the client against a stub server started once for the class, has the server drop its next
 * outgoing line containing the given tag text, and then looks up a symbol. The lookup callback
 * fires only after the client notices the gap and takes the resent line, so the test waits for the
 * symbol list to fill.
 */
package jconnection;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class SessionResendJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    /** A lost order-session line leaves a gap in MsgSeqNum; the program asks for it again (35=2) and takes the resent line. */
    @Test
    public void aLostLineIsResent() throws Exception {
        server.loseNextLine("|6040=38|"); // the lookup answer
        // The callback may run on a different thread from the one polling, so a thread-safe list
        // is used.
        List<String> symbols = new CopyOnWriteArrayList<>();
        ClientApp.getInstance().getContracts().lookupSymbol("XYZ",
                response -> response.getDefinitions().forEach(d -> symbols.add(d.getSymbol())));
        RunningProgram.waitFor(() -> !symbols.isEmpty());
        assertEquals("[XYZ]", symbols.toString());
    }
}
