/*
 * Each run queues a ReadyNotifier for this task with invokeLater, so the listener is told on the
 * event thread whichever thread runs the task.
 */
package jtable.export;

import javax.swing.SwingUtilities;

/**
 * Run when no data request of an export refresh is left: tells the refresher's listener, on the
 * event thread, that the data is ready.
 */
class RefreshTask implements Runnable {
    final ExportRefresher refresher;

    RefreshTask(ExportRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new ReadyNotifier(this));
    }
}
