/*
 * Runs a Swing timer that changes the window's opacity in ten steps. start prepares the window and
 * starts the timer, each tick moves one step, and the last tick stops the timer and, for a fade
 * out, hides the window.
 */
package veldaren.sidecar;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Fades the sidecar in or out by stepping the window opacity; the window is shown before a fade
 * in and hidden after a fade out.
 */
class DefaultShowHideAnimation implements ShowHideAnimation, ActionListener {
    /**
     * Ten ticks 20 ms apart, so a fade takes about 200 ms.
     */
    private static final int STEPS = 10;
    private static final int DELAY_MS = 20;

    private final SidecarWindow sidecar;
    private final Window window;
    private final Timer timer = new Timer(DELAY_MS, this);
    private boolean targetVisible;
    private int step;

    DefaultShowHideAnimation(SidecarWindow sidecar, Window window) {
        this.sidecar = sidecar;
        this.window = window;
    }

    @Override
    public void setTargetVisible(boolean visible) {
        this.targetVisible = visible;
    }

    @Override
    public void start() {
        step = 0;
        if (targetVisible) {
            // Made fully transparent before it is shown, so it never flashes at full strength.
            window.setOpacity(0f);
            sidecar.setVisibleRaw(true);
        }
        timer.start();
    }

    @Override
    public void stop() {
        timer.stop();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        step++;
        // At step 3 the opacity is 0.3 when fading in and 0.7 when fading out.
        float opacity = (float) step / STEPS;
        window.setOpacity(targetVisible ? opacity : 1f - opacity);
        if (step >= STEPS) {
            timer.stop();
            if (!targetVisible) {
                sidecar.setVisibleRaw(false);
                // Reset to 1 once hidden, so the next showing is not left transparent.
                window.setOpacity(1f);
            }
        }
    }
}
