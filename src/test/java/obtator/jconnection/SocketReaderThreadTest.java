/*
 * Runs a SocketReaderThread whose handleData turns its own copy of each chunk into text and queues
 * it for the test thread. A chunk written into the shared SocketData must reach handleData and
 * leave the shared buffer empty. Closing the shared data must end the thread.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SocketReaderThreadTest {

    /**
     * Every session reader runs this loop: each chunk the socket side puts in the shared buffer is handed
     * to handleData in the reader's own copy, the shared buffer is emptied, and closing the input ends the thread.
     */
    @Test
    public void chunksReachHandleDataAndCloseEndsTheThread() throws Exception {
        SocketData shared = new SocketData("socket", 16);
        BlockingQueue<String> handled = new LinkedBlockingQueue<>();
        SocketReaderThread reader = new SocketReaderThread("reader", shared) {
            @Override
            public void handleData() {
                SocketData own = getInternalSocketData();
                handled.add(new String(own.getBuffer(), 0, own.getLength(), StandardCharsets.US_ASCII));
                // Empties the reader's copy once its text is taken.
                own.clear();
            }
        };
        // Daemon, so a reader that never ends cannot keep the JVM alive.
        reader.setDaemon(true);
        reader.start();

        shared.setData("35=0\n".getBytes(StandardCharsets.US_ASCII), 5);
        assertEquals("35=0\n", handled.poll(5, TimeUnit.SECONDS));
        assertEquals(0, shared.getLength());
        // A chunk without a newline is passed on as it is, not held back until a line ends.
        shared.setData("35=1".getBytes(StandardCharsets.US_ASCII), 4);
        assertEquals("35=1", handled.poll(5, TimeUnit.SECONDS));

        shared.close();
        reader.join(5000);
        assertFalse(reader.isAlive());
    }
}
