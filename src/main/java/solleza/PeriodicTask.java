/*
 * Loop that calls the target's update about once a second until its thread is interrupted.
 */
package solleza;

class PeriodicTask implements Runnable {
    final PeriodicUpdater target;

    private PeriodicTask(PeriodicUpdater target) {
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // Thread.interrupted clears the flag as it checks it. An interrupt during the sleep
            // ends the loop through the outer catch instead.
            while (!Thread.interrupted()) {
                try {
                    target.update();
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    throw ex;
                }
            }
        } catch (InterruptedException ex) {
            // exiting
        }
    }

    PeriodicTask(PeriodicUpdater target, PeriodicTaskMarker marker) {
        this(target);
    }
}
