/*
 * Drives TransferSocketReader against a stub TransferService. The single Message it is handed must
 * be split into lines and passed to the connection's onSessionLine, after which the reader thread
 * must stop. RecordingConnection stands in for a real connection and only collects those lines.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jconnection.service.TransferService;
import rallero.TransferSocketReader;

public class ReaderThreadTest {

    /** A connection that only records the session lines it is given. */
    static final class RecordingConnection extends AbstractConnection {
        /**
         * Thread-safe list, as lines are added on the reader thread and read on the test thread.
         */
        final List<String> lines = new CopyOnWriteArrayList<String>();

        RecordingConnection() {
            super(new ConnectionConfig("127.0.0.1", 4000));
        }

        @Override
        public void onConnected() {
        }

        @Override
        public long getElapsedTime() {
            return 0;
        }

        @Override
        public AuthenticationType getAuthenticationType() {
            return AuthenticationType.MISC_URLS;
        }

        @Override
        public void onSessionLine(String line) {
            lines.add(line);
        }
    }

    /**
     * TransferSocketReader waits for the transfer listener and hands back the one
     * message it was built with (and forgets it when its run ends): its lines reach the connection
     * once and the reader ends.
     */
    @Test
    public void transferReaderHandsItsMessageOnOnceAndEnds() throws Exception {
        RecordingConnection connection = new RecordingConnection();
        // Idle listener whose readMessage yields nothing. It is started so the transfer reader has
        // a live thread to wait for.
        final ReaderThread listener = new ReaderThread("listener", null) {
            @Override
            protected Message readMessage() {
                return null;
            }
        };
        listener.start();
        // Two lines ending in newlines. The expected list below holds them without the newline.
        byte[] data = "35=A|1=x\n35=B|1=y\n".getBytes(StandardCharsets.ISO_8859_1);
        final Message message = new Message(data, data.length);
        TransferSocketReader reader = new TransferSocketReader("transfer", connection, new TransferService() {
            @Override
            public ReaderThread getListenerThread() {
                return listener;
            }

            @Override
            public Message getMessage() {
                return message;
            }
        });
        reader.start();
        reader.join(3000);
        // Liveness is read before interrupt, so a reader still running after the 3 s join fails
        // the test instead of being stopped by it. The interrupt only keeps such a thread from
        // lingering.
        boolean alive = reader.isAlive();
        reader.interrupt();

        assertFalse("the transfer reader still runs", alive);
        assertEquals("[35=A|1=x, 35=B|1=y]", connection.lines.toString());
    }
}
