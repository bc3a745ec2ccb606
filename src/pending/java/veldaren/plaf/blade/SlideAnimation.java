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
    protected void animate(double relProgress) {
        // Height grows in proportion to progress. A 200 px window at 0.25 is 50 px tall.
        int curH = (int) (windowHeight * relProgress);
        getTarget().setSize(getTarget().getWidth(), curH);
        if (slideIn) {
            getTarget().setSize(getTarget().getWidth(), curH);
            // since we grow upwards, adjust y coord to keep the
            // window in place
            getTarget().setLocation(getTarget().getLocation().x, targetY - curH);
        }

    }

    @Override
    protected void onStart() {
        // The full height is read before the window is collapsed to 0. A reversed run anchors at
        // the bottom edge, a forward run at the current top.
        windowHeight = (int) getTarget().getSize().getHeight();
        targetY = isReversed() ? (getTarget().getLocation().y + windowHeight) :
                getTarget().getLocation().y;

        getTarget().setSize(getTarget().getWidth(), 0);
        getTarget().setVisible(true);
    }

    @Override
    protected void onFinish() {
        // Only a reversed run disposes the window once finished.
        if (isReversed()) {
            getTarget().dispose();
        }
    }

}
