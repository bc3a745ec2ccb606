/*
 * Animates a component's bounds with a Swing timer that runs ten linear steps 15 ms apart, about
 * 150 ms in all. Each call copies the rectangles and starts its own timer, so calls share no
 * state, and two calls on one target run side by side.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Moves and resizes a component from one bounds to another in small steps.
 */
public final class BoundsAnimator {
    private static final BoundsAnimator INSTANCE = new BoundsAnimator();
    private static final int STEPS = 10;
    private static final int DELAY_MS = 15;

    public static BoundsAnimator getInstance() {
        return INSTANCE;
    }

    private BoundsAnimator() {
    }

    public void animate(Rectangle from, Rectangle to, Component target) {
        Rectangle start = new Rectangle(from);
        Rectangle end = new Rectangle(to);
        Timer timer = new Timer(DELAY_MS, null);
        timer.addActionListener(new ActionListener() {
            private int step;

            @Override
            public void actionPerformed(ActionEvent e) {
                step++;
                // Multiplying before dividing keeps small steps from truncating to 0: x from 0 to
                // 100 at step 3 gives 300 / 10 = 30, and step 10 lands exactly on the end bounds.
                target.setBounds(start.x + (end.x - start.x) * step / STEPS,
                        start.y + (end.y - start.y) * step / STEPS,
                        start.width + (end.width - start.width) * step / STEPS,
                        start.height + (end.height - start.height) * step / STEPS);
                target.validate();
                // The timer stops after the tenth tick and leaves the target at the end bounds.
                if (step >= STEPS) {
                    timer.stop();
                }
            }
        });
        timer.start();
    }
}
