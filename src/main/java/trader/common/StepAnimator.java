/*
 * Runs a Swing timer that calls an AnimatorTickTask every delay milliseconds while the animator
 * runs. start and stop only set the volatile running flag and queue an AnimatorCallbackTask
 * through ArrayUtils.invokeLater, so the Timer is never touched off the event thread. update makes
 * the timer match the flag; when a running timer stops, the step goes back to 0 and the target is
 * refreshed. The package-level static accessors let the step be read and changed from outside the
 * instance.
 */
package trader.common;

import java.awt.Component;

import javax.swing.Timer;

import jutils.ArrayUtils;

/**
 * Steps a value 0, 2, ..., 20 and round again while it runs, refreshing the target component after
 * each step; the target's painter reads getStep() to draw the current frame. Started and stopped
 * from any thread: the timer itself is set up on the event thread.
 */
public class StepAnimator {
    private final Component target;
    private final Runnable tick = new AnimatorTickTask(this);
    private final Timer timer;
    /**
     * volatile, because any thread writes it and the event thread reads it in update.
     */
    private volatile boolean running;
    private int step;

    /** @param delay milliseconds between two steps */
    public StepAnimator(Component target, int delay) {
        this.target = target;
        // A Swing Timer fires its action on the event thread, so the tick runs there.
        this.timer = new Timer(delay, e -> this.tick.run());
    }

    public int getStep() { return this.step; }

    public boolean isRunning() { return this.running; }

    public void start() {
        // Calling start twice is harmless: update leaves an already running timer alone.
        this.running = true;
        ArrayUtils.invokeLater(new AnimatorCallbackTask(this));
    }

    /** Stops stepping and shows the first frame again. */
    public void stop() {
        this.running = false;
        ArrayUtils.invokeLater(new AnimatorCallbackTask(this));
    }

    /** Brings the timer in line with the running state (event thread). */
    static void update(StepAnimator animator) {
        // update reads the current flag, not the value at queue time, so a quick start then stop
        // leaves the timer stopped.
        if (animator.running) {
            if (!animator.timer.isRunning())
                animator.timer.start();
        } else if (animator.timer.isRunning()) {
            animator.timer.stop();
            // The step is reset only when a running timer is stopped; stopping an animator that
            // never ran leaves the step as it was.
            animator.step = 0;
            ArrayUtils.refresh(animator.target);
        }
    }

    static int getStep(StepAnimator animator) { return animator.step; }

    static void setStep(StepAnimator animator, int step) { animator.step = step; }

    static Component getTarget(StepAnimator animator) { return animator.target; }
}
