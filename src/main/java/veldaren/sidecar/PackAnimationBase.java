/*
 * Drives a window resize from a Swing timer. A subclass sets the target width and height and calls
 * start, which records the current size. Each tick moves the window a further share of the way,
 * and onPackEnd is called after the last tick.
 */
package veldaren.sidecar;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Resizes a window in small steps until its content has the target size; onPackEnd runs when the
 * target is reached.
 */
abstract class PackAnimationBase implements ActionListener {
    private static final int STEPS = 8;
    private static final int DELAY_MS = 20;

    private final Window window;
    private final Timer timer = new Timer(DELAY_MS, this);
    private int targetWidth;
    private int targetHeight;
    private int step;
    private int startWidth;
    private int startHeight;

    PackAnimationBase(Window window) {
        this.window = window;
    }

    public void setTargetWidth(int width) {
        this.targetWidth = width;
    }

    public void setTargetHeight(int height) {
        this.targetHeight = height;
    }

    /**
     * Set the targets before start; they are read on every tick, so changing them mid-run
     * redirects the remaining steps.
     */
    public void start() {
        step = 0;
        startWidth = window.getWidth();
        startHeight = window.getHeight();
        timer.start();
    }

    /** Stops a running animation where it is; the next start takes over from there. */
    public void stop() {
        timer.stop();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        step++;
        int endWidth = targetWidth;
        int endHeight = targetHeight;
        if (window instanceof SidecarWindow) {
            // a sidecar keeps its width (its content is laid out to it) and its content sits below its
            // title bar, never lower than its collapsed width (SidecarRootLayout)
            SidecarWindow sidecar = (SidecarWindow) window;
            endWidth = startWidth;
            // The content height is at least the collapsed width, plus the content offset and 10.
            // With offset 24, a target of 200 gives 234; a target of 30 with collapsed width 40
            // gives 74.
            endHeight = Math.max(targetHeight, sidecar.getCollapsedWidth()) + sidecar.getContentOffset() + 10;
        }
        // Integer steps from the start size: from 100 to 300, step 3 gives 100 + 600 / 8 = 175,
        // and step 8 lands exactly on the end.
        int width = startWidth + (endWidth - startWidth) * step / STEPS;
        int height = startHeight + (endHeight - startHeight) * step / STEPS;
        window.setSize(width, height);
        // Validated on every tick so the content is laid out at each size.
        window.validate();
        if (step >= STEPS) {
            timer.stop();
            onPackEnd();
        }
    }

    protected abstract void onPackEnd();
}
