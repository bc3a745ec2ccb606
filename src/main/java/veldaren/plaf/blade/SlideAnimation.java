/*
 * Sizes a JWindow to a fraction of its starting height as the animator reports progress, moving
 * its top edge while sliding in. onStart must run before any frame, because it stores the full
 * height and target edge that every frame scales from. A reversed run disposes the window when it
 * finishes.
 */
package veldaren.plaf.blade;

import javax.swing.JWindow;

import jutils.thread.ComponentAnimator;

public class SlideAnimation extends ComponentAnimator<JWindow> {

    private boolean slideIn;
    private int windowHeight;
    private int targetY;

    public SlideAnimation(JWindow window, boolean slideIn) {
        super(window, 35, 10);
        this.slideIn = slideIn;
    }

    @Override
    protected void onFrame(double relProgress) {
        // With a 200-pixel window, progress 0.5 gives a height of 100.
        int curH = (int) (windowHeight * relProgress);
        getComponent().setSize(getComponent().getWidth(), curH);
        if (slideIn) {
            getComponent().setSize(getComponent().getWidth(), curH);
            // since we grow upwards, adjust y coord to keep the
            // window in place
            getComponent().setLocation(getComponent().getLocation().x, targetY - curH);
        }

    }

    @Override
    protected void onStart() {
        windowHeight = (int) getComponent().getSize().getHeight();
        // When reversed the target is the window's bottom edge; otherwise it is its current top.
        targetY = isReversed() ? (getComponent().getLocation().y + windowHeight) :
                getComponent().getLocation().y;

        getComponent().setSize(getComponent().getWidth(), 0);
        getComponent().setVisible(true);
    }

    @Override
    protected void onFinish() {
        if (isReversed()) {
            // Only the reversed run disposes the window; a forward run leaves it showing.
            getComponent().dispose();
        }
    }

}
