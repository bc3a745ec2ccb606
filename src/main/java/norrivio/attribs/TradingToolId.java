/*
 * Hands out increasing long ids from one process-wide AtomicLong; next() advances it, while
 * current() and currentId() only read it.
 */
package norrivio.attribs;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of the trading tools (spread builder, ...) that orders are sent from, counted up from 1 for
 * this run of the program.
 */
public final class TradingToolId {
    private static final AtomicLong s_last = new AtomicLong();

    private TradingToolId() {
    }

    /** A new id, which becomes the current one. */
    public static long next() {
        // incrementAndGet is atomic, so concurrent callers get distinct ids; the first call
        // returns 1.
        return s_last.incrementAndGet();
    }

    /** The id handed out last, 0 before the first. */
    public static long current() {
        return s_last.get();
    }

    public static long currentId() {
        return current();
    }
}
