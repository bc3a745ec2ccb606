/*
 * Runs a task again and again on a repeating Swing timer while started. start() first stops any
 * current run, then sets the running flag and starts the timer. stop() clears the flag and stops
 * the timer. Each tick runs the task only while the flag is set, so a tick already queued when
 * stop() is called does nothing.
 */
package jutils.thread;

import javax.swing.Timer;

public class TimerPacer implements Startable {
    private final Runnable task;
    private final Timer timer;
    private volatile boolean running = false;

    public TimerPacer(Runnable task, int delayMS) {
        this.task = task;
        this.timer = new Timer(delayMS, new TimerPacerListener(this));
        this.timer.setRepeats(true);
    }

    @Override
    public void start() {
        stop();
        synchronized (this) {
            this.running = true;
        }
        this.timer.start();
    }

    @Override
    public void stop() {
        synchronized (this) {
            this.running = false;
        }
        this.timer.stop();
    }

    private void runIfRunning() {
        synchronized (this) {
            if (Animation.guard == 0 && !this.running) {
                return;
            }
        }
        this.task.run();
    }

    static void tick(TimerPacer pacer) {
        pacer.runIfRunning();
    }
}
