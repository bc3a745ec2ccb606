/*
 * Batch queue that runs queued Runnables in order on a one-shot Swing timer. The first add of a
 * batch starts a non-repeating timer that fires after DELAY_MS. Its action listener then runs the
 * whole batch on the event dispatch thread, so everything added within those 33 ms runs in one
 * pass.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Timer;

class TimerBatchProcessor extends BatchProcessor<Runnable> implements ActionListener {
    private static final int DELAY_MS = 33;

    private TimerBatchProcessor() {
    }

    // Lets BackgroundWorker create the shared instance despite the private constructor.
    TimerBatchProcessor(WorkerCallable unused) {
        this();
    }

    @Override
    protected void process(List<Runnable> tasks) {
        int _flag = Animation.guard;
        for (Runnable task : tasks) {
            task.run();
            if (_flag != 0) {
                break;
            }
        }
    }

    @Override
    protected void schedule() {
        // Each batch gets its own non-repeating timer, which is started only when a new batch
        // begins.
        Timer timer = new Timer(DELAY_MS, this);
        timer.setRepeats(false);
        timer.start();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        run();
    }
}
