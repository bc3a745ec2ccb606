/*
 * Subclasses supply update(). schedule hands a LockedTask to ArrayUtils.runInBackground, and
 * LockedTask uses getLock and the static update hook to run the work.
 */
package jclient;

import jutils.ArrayUtils;

/**
 * An update that runs off the caller's thread under a lock of its own (through LockedTask), so
 * two updates of one updater never overlap.
 */
public abstract class SynchronizedUpdater {

    /**
     * A private lock object rather than this, so outside code that synchronizes on the updater
     * cannot block its updates.
     */
    private final Object m_lock = new Object();

    /** The work of one update; runs while the updater's lock is held. */
    protected abstract void update();

    /** Runs an update in the background. */
    public void schedule() {
        ArrayUtils.runInBackground(new LockedTask(this));
    }

    static Object getLock(SynchronizedUpdater updater) {
        return updater.m_lock;
    }

    static void update(SynchronizedUpdater updater) {
        updater.update();
    }
}
