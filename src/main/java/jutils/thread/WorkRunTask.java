/*
 * Runnable submitted by MonitoredTask.start; it runs the owner's work through runWork on an
 * executor thread.
 */
package jutils.thread;

class WorkRunTask implements Runnable {
    final MonitoredTask owner;

    WorkRunTask(MonitoredTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MonitoredTask.runWorkOf(owner);
    }
}
