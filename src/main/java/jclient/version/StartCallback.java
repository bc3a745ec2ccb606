/*
 * Start listener that, when the client reports completion, starts the owner's current pending task
 * and then removes itself from the app. An exception from the task is logged rather than passed
 * on. While VersionChecker.mode is non-zero nothing happens and the listener stays registered.
 */
package jclient.version;

import jclient.ClientApp;

import jfix.Result;

import jutils.Callback;
import jutils.Task;

import obtator.jutils.AppLogger;

class StartCallback implements Callback<Result> {
    final ClientApp app;
    final VersionCheckTask task;

    StartCallback(VersionCheckTask versionCheckTask, ClientApp clientApp) {
        this.task = versionCheckTask;
        this.app = clientApp;
    }

    @Override
    public void onComplete(Result result) {

        // The pending task is read when the callback completes, not when it was created, so it
        // picks up whatever task the owner holds at that moment.
        Task task = VersionChecker.getPendingTask(this.task.owner);
        try {
            boolean disabled = VersionChecker.mode != 0;
            if (!disabled) {
                if (task != null) {
                    try {
                        task.start();
                    } catch (Exception e) {
                        AppLogger.logError(e);
                    }
                }
                this.app.removeStartListener(this);
            }
        } catch (Exception e2) {
            throw e2;
        }
    }
}
