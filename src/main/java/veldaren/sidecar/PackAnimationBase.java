package veldaren.sidecar;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Resizes a window to a target size in small steps; onPackEnd runs when the target is reached.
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
        int width = startWidth + (targetWidth - startWidth) * step / STEPS;
        int height = startHeight + (targetHeight - startHeight) * step / STEPS;
        window.setSize(width, height);
        window.validate();
        if (step >= STEPS) {
            timer.stop();
            onPackEnd();
        }
    }

    protected abstract void onPackEnd();
}
