/*
 * Runs SynchronizedUpdater.update for its owner while holding the lock object that getLock returns
 * for that owner.
 */
package jclient;

class LockedTask implements Runnable {

    LockedTask(SynchronizedUpdater updater) {
        owner = updater;
    }

    @Override
    public void run() {
        synchronized (SynchronizedUpdater.getLock(owner)) {
            SynchronizedUpdater.update(owner);
        }
    }

    final SynchronizedUpdater owner;
}
