/*
 * Does nothing until ClientApp is ready. Once it is, and when mode is 0, it shuts down and clears
 * the owner's queue. In every ready case it then registers a StartCallback that will start the
 * pending task.
 */
package jclient.version;

import jclient.ClientApp;

import obtator.jutils.thread.TaskQueue;

class VersionCheckTask implements Runnable {
    final VersionChecker owner;

    VersionCheckTask(VersionChecker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (!ClientApp.isReady())
            return;

        TaskQueue queue = VersionChecker.getQueue(this.owner);
        if (VersionChecker.mode == 0 && queue != null) {
            queue.shutdown();
            VersionChecker.setQueue(this.owner, (TaskQueue) null);
        }
        ClientApp app = ClientApp.getInstance();
        app.addStartListener(new StartCallback(this, app));
    }
}
