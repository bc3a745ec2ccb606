package jutils.thread;

import java.util.TimerTask;

/**
 * {@link TimerTask} fired by the shared timer of a {@link PeriodicRunner};
 * it hands off to {@code PeriodicRunner.scheduleRun()}, which decides
 * whether the task is posted to the EDT.
 */
class PeriodicRunTask extends TimerTask {
    final PeriodicRunner owner;

    private PeriodicRunTask(PeriodicRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PeriodicRunner.scheduleRunOf(owner);
    }

    /**
     * The second argument is not used. Runs on the shared timer thread and leaves the EDT hand-off
     * to scheduleRun.
     */
    PeriodicRunTask(PeriodicRunner owner, EdtRunTask ignored) {
        this(owner);
    }
}
