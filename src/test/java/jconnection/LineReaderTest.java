package jconnection;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import obtator.jconnection.SocketData;

public class LineReaderTest {

    /** Session input is cut at "\n", "\r\n" or a 0 byte; a partial line waits for the rest. */
    @Test
    public void inputIsSplitIntoLines() {
        Recorder reader = new Recorder();
        reader.feed("35=1;112=7\r\n35=0\nab");
        assertEquals("[35=1;112=7, 35=0]", reader.lines.toString());
        reader.feed("c\u0000\na\rb\n");
        assertEquals("[35=1;112=7, 35=0, abc, , a\rb]", reader.lines.toString());
    }

    private static final class Recorder extends LineReader {
        final List<String> lines = new ArrayList<>();

        Recorder() {
            super("test", new SocketData("socket", 16));
        }

        /** What the run loop does with a chunk read from the socket. */
        void feed(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            getInternalSocketData().setData(bytes, bytes.length);
            handleData();
        }

        @Override
        public void onLine(String line) {
            lines.add(line);
        }
    }
}
