/*
 * Runnable that logs, through the listener's owner logger, that no trading hours were found for
 * the listener's contract symbol.
 */
package pelbetec.privatehk;

/**
 * Reports, on the event thread, that the hours of a contract could not be had.
 */
class LegendBox implements Runnable {
    private final HoursUpdateListener listener;

    LegendBox(HoursUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener's fields are read when run executes, not when this object is built.
        listener.owner_.logger().log("Error: no trading hours for " + listener.contract_.symbol());
    }
}
