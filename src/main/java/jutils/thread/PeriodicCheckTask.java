package jutils.thread;

import java.util.TimerTask;

/**
 * Internal {@link TimerTask} used by {@link PacerBase}; each run hands off to
 * the pacer's periodic check.
 */
class PeriodicCheckTask extends TimerTask {
    final PacerBase owner;

    private PeriodicCheckTask(PacerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PacerBase.checkOf(owner);
    }

    /**
     * The second argument is not used; it only gives this constructor a distinct signature.
     */
    PeriodicCheckTask(PacerBase owner, PacerTickTask unnamed) {
        this(owner);
    }
}
