/*
 * Runnable that calls update on its UpdateTarget each time it runs.
 */
package jclient;

class TaskRunnable implements Runnable {

    TaskRunnable(UpdateTarget updateTarget) {
        target = updateTarget;
    }

    @Override
    public void run() {
        target.update();
    }

    final UpdateTarget target;
}
