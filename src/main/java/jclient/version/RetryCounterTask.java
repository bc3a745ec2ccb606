/*
 * Resets the VersionChecker owner by giving it a fresh queue from createQueue and clearing its
 * pending task, then raises the static mode by one when DebugFlags.active is set, counting from
 * the value read on entry.
 */
package jclient.version;

import jutils.Task;

import obtator.jutils.DebugFlags;

class RetryCounterTask implements Runnable {
    final VersionChecker owner;

    RetryCounterTask(VersionChecker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int i = VersionChecker.mode;
        VersionChecker.setQueue(this.owner, VersionChecker.createQueue(this.owner));
        VersionChecker.setPendingTask(this.owner, (Task) null);
        if (DebugFlags.active) {
            VersionChecker.mode = i + 1;
        }
    }
}
