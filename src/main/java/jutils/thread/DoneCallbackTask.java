/*
 * Runnable that calls the worker's done() hook, so that call can be deferred to the event dispatch
 * thread.
 */
package jutils.thread;

class DoneCallbackTask implements Runnable {
    final BackgroundWorker owner;

    DoneCallbackTask(BackgroundWorker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.done();
    }
}
