/*
 * Holds three one-shot fault flags in static fields shared by all threads. Each arming method sets
 * its flag, and each take method reads and clears it in one atomic getAndSet, so a fault armed
 * once is seen by a single take even when several threads deliver at the same time. Arming again
 * before a take overwrites the value, so delays do not add up.
 */
package solleza.xml;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Developer simulations of faults in the answers of historical-data queries, armed from the
 * simulation dialog (DelayQueryResultAction, LostQueryResultAction, SplitResponseAction). Each is
 * armed for the next result set only: whoever hands the farm's result sets to their query
 * handlers takes them (takeDelay, takeLoss, takeSplit) before delivering one. Nothing in the tree
 * delivers result sets yet (the farm connection does not), so an armed fault stays armed.
 */
public final class QueryResultSimulation {
    private static final AtomicLong s_delayMillis = new AtomicLong();
    private static final AtomicBoolean s_lose = new AtomicBoolean();
    private static final AtomicBoolean s_split = new AtomicBoolean();

    private QueryResultSimulation() {
    }

    /** The next result set is delivered this many milliseconds late. */
    public static void delayNext(long millis) {
        // A delay of 0 is the same as no delay, because takeDelay returns 0 when nothing is armed.
        s_delayMillis.set(millis);
    }

    /** @return the delay armed for the result set about to be delivered (0 for none); disarms it */
    public static long takeDelay() {
        // Reading and disarming in one step matters: a separate get and set could hand the same
        // delay to two deliveries.
        return s_delayMillis.getAndSet(0L);
    }

    /** The next result set is dropped, as if it never arrived. */
    public static void loseNext() {
        s_lose.set(true);
    }

    /** @return whether the result set about to be delivered is to be dropped; disarms it */
    public static boolean takeLoss() {
        return s_lose.getAndSet(false);
    }

    /** The next result set is delivered in two parts. */
    public static void splitNext() {
        s_split.set(true);
    }

    /** @return whether the result set about to be delivered is to be split in two; disarms it */
    public static boolean takeSplit() {
        return s_split.getAndSet(false);
    }
}
