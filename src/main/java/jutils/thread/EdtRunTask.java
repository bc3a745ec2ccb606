package jutils.thread;

/**
 * EDT callback that executes the user-supplied task.
 * <p>
 * This task is posted to the Swing event dispatch thread by
 * {@code PeriodicRunner.scheduleRun()} whenever the shared timer fires; the
 * task only runs if the runner is still running.
 * </p>
 */
class EdtRunTask implements Runnable {
    final PeriodicRunner owner;

    EdtRunTask(PeriodicRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The running check is not done here; runTask does it on the EDT.
        PeriodicRunner.runTaskOf(owner);
    }
}
