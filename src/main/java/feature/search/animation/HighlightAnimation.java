/*
 * Blinks a matte border on one side of a component using a Swing Timer. start saves the
 * component's border and starts the timer. Each tick switches between the highlight wrapped around
 * the saved border and the saved border alone. After the given number of blinks the saved border
 * is restored and onFinished runs.
 */
package feature.search.animation;

import java.awt.Color;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.border.Border;

import feature.search.recorder.AnimationSide;

/**
 * Draws the user's eye to a component of a window: a bar on one side of it blinks for a number of
 * steps, then the component gets its own border back (onFinished).
 */
public class HighlightAnimation {
    private static final int STEP_MS = 120;
    private static final Color COLOR = new Color(255, 160, 0);

    private final Window window;
    private final JComponent target;
    private final int steps;
    private final Border highlight;
    private Border saved;
    private int step;
    private Timer timer;

    /** x is the bar's width on a left or right side, y its height on the top or bottom. */
    public HighlightAnimation(Window window, JComponent target, int steps, AnimationSide side, int x, int y) {
        this.window = window;
        this.target = target;
        this.steps = steps;
        // Only the chosen side gets a width. Example: side LEFT with x 4 and y 2 gives insets top
        // 0, left 4, bottom 0, right 0.
        this.highlight = BorderFactory.createMatteBorder(side == AnimationSide.TOP ? y : 0, side == AnimationSide.LEFT ? x : 0,
                side == AnimationSide.BOTTOM ? y : 0, side == AnimationSide.RIGHT ? x : 0, COLOR);
    }

    /** Starts the blinking while the window is shown. */
    public void start() {
        // A window that exists but is hidden makes start do nothing, so onFinished never runs; a
        // null window still blinks.
        if (window != null && !window.isShowing()) return;
        saved = target.getBorder();
        step = 0;
        // A Swing Timer fires on the event thread, so every border change happens there.
        timer = new Timer(STEP_MS, e -> step());
        timer.start();
    }

    private void step() {
        step++;
        // Odd ticks show the highlight outside the saved border, and even ticks show the saved
        // border alone.
        target.setBorder(step % 2 == 1 ? BorderFactory.createCompoundBorder(highlight, saved) : saved);
        // Each blink takes two ticks. Example: steps 3 stops at tick 6, after 6 × 120 ms.
        if (step >= steps * 2) {
            timer.stop();
            target.setBorder(saved);
            onFinished();
        }
    }

    /** The blinking is over. */
    protected void onFinished() {
    }
}
