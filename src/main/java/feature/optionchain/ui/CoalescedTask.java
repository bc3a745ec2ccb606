/*
 * Coalesces repeated schedule calls into one event-thread run. The reference holds the task itself
 * while a run is pending: schedule posts the task only when it moves the reference from null, and
 * run clears it before execute, so a schedule made during execute posts again. While
 * OptionChainPanel.modeFlag is nonzero, every schedule posts and every run executes.
 */
package feature.optionchain.ui;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

// runs on the event thread at most once per schedule, however often it is scheduled
abstract class CoalescedTask extends AtomicReference<Runnable> implements Runnable {
    final OptionChainPanel table;

    private CoalescedTask(final OptionChainPanel table) {
        this.table = table;
    }

    @Override
    public void run() {
        if (OptionChainPanel.modeFlag != 0 || this.compareAndSet(this, null)) {
            this.execute();
        }
    }

    abstract void execute();

    void schedule() {
        if (OptionChainPanel.modeFlag != 0 || this.compareAndSet(null, this)) {
            SwingUtilities.invokeLater(this);
        }
    }

    CoalescedTask(final OptionChainPanel table, final RepaintOnAncestorTask marker) {
        this(table);
    }
}
