/*
 * Part of the trading-server stand-in (StubServer), not the real server: the session level of one
 * order session. Each line the stand-in sends on it gets the session's next MsgSeqNum (34, right
 * after the MsgType) and is kept, so that a resend request (35=2, jfix.ResendRequest: BeginSeqNo 7,
 * EndSeqNo 16, 0 or 999999 meaning up to the last) is answered by sending those lines again,
 * each with its own number and PossDupFlag (43=Y). A test may have one line lost (StubServer.loseNextLine).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

final class SessionLines {
    /** FIX MsgType of a resend request. */
    static final String RESEND_REQUEST = "2";

    /** The lines sent so far, the one of MsgSeqNum n at n - 1. */
    private final List<String> sent = new ArrayList<>();

    /** Text that the next line to lose contains (set by a test through StubServer.loseNextLine); null for none. */
    private final AtomicReference<String> lose;

    SessionLines(AtomicReference<String> lose) {
        this.lose = lose;
    }

    /** The reply (lines joined by newlines) with each line numbered and kept. */
    synchronized String stamp(String reply) {
        StringBuilder out = new StringBuilder();
        for (String line : reply.split("\n")) {
            int bar = line.indexOf('|');
            String numbered = (bar < 0 ? line : line.substring(0, bar)) + "|34=" + (sent.size() + 1)
                    + (bar < 0 ? "" : line.substring(bar));
            sent.add(numbered);
            String text = lose.get();
            if (text != null && numbered.contains(text) && lose.compareAndSet(text, null)) {
                continue; // numbered and kept, but lost on the way: the client sees a gap
            }
            out.append(out.length() > 0 ? "\n" : "").append(numbered);
        }
        return out.toString();
    }

    /** The lines from BeginSeqNo through EndSeqNo again, marked as possible duplicates; a (numbered) reject when none were sent. */
    synchronized String resend(Map<String, String> fields) {
        int begin, end;
        try {
            begin = Integer.parseInt(fields.getOrDefault("7", "1"));
            end = Integer.parseInt(fields.getOrDefault("16", "0"));
        } catch (NumberFormatException e) {
            return stamp("35=3|45=" + fields.getOrDefault("34", "0") + "|58=Invalid resend range");
        }
        if (end <= 0 || end > sent.size()) {
            end = sent.size();
        }
        if (begin < 1 || begin > end) {
            return stamp("35=3|45=" + fields.getOrDefault("34", "0") + "|58=Nothing to resend from " + begin);
        }
        StringBuilder out = new StringBuilder();
        for (int n = begin; n <= end; n++) {
            String line = sent.get(n - 1);
            int at = line.indexOf("|34=" + n) + ("|34=" + n).length();
            out.append(out.length() > 0 ? "\n" : "").append(line, 0, at).append("|43=Y").append(line.substring(at));
        }
        return out.toString();
    }
}
