/*
 * Collects items added from any thread and passes everything gathered since the last run to
 * process() as one list. Only the add that starts a new batch calls schedule(), so many adds
 * before the callback runs still lead to a single callback. run() takes the list and clears it
 * under the lock, so items added while process() runs start a fresh batch. By default the callback
 * is posted with SwingUtilities.invokeLater.
 */
package jutils.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

abstract class BatchProcessor<T> implements Runnable {
    private List<T> pending = null;

    protected abstract void process(List<T> list);

    BatchProcessor() {
    }

    @Override
    public final void run() {
        process(takePending());
    }

    public final synchronized void add(T... args) {
        boolean ensureCallback = true;
        int _flag = Animation.guard;
        List<T> _pending = this.pending;
        if (_flag == 0) {
            if (_pending == null) {
                // A new list marks the start of a batch. Clearing the flag makes this add call
                // schedule(); later adds to the same list do not.
                ensureCallback = false;
                this.pending = new ArrayList<>();
            }
            if (_flag != 0) {
                schedule();
                return;
            }
            _pending = this.pending;
        }
        Collections.addAll(_pending, args);
        if (ensureCallback) {
            return;
        }
        schedule();
    }

    protected void schedule() {
        SwingUtilities.invokeLater(this);
    }

    /**
     * Sets pending back to null, so the next add creates a new list and schedules again.
     */
    private final synchronized List<T> takePending() {
        List<T> res = this.pending;
        this.pending = null;
        return res;
    }
}
