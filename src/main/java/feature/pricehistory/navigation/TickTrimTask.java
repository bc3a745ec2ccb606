/*
 * Wraps HistoryTickBuffer.trim for one buffer, fixed when the task is made, so the trim can be
 * handed to any executor as a Runnable.
 */
package feature.pricehistory.navigation;

/**
 * Limits the buffer's ticks to its window and updates the view.
 */
final class TickTrimTask implements Runnable {

    final HistoryTickBuffer buffer;

    TickTrimTask(HistoryTickBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        HistoryTickBuffer.trim(buffer);
    }
}
