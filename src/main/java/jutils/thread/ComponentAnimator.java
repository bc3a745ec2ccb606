/*
 * Animation of an AWT component that either plays its timed run or jumps straight to its final
 * state. playForward and playBackward both ask canAnimate. If it allows animation they start the
 * timed run; if not, they stop any run, render both end fractions and call finish(). playForward
 * sets the running field to false and playBackward sets it to true, and isRunning returns that
 * field.
 */
package jutils.thread;

import java.awt.Component;

import jutils.health.HealthMonitor;

public abstract class ComponentAnimator<X extends Component> extends Animation<X> {
    private boolean running;

    @Override
    public boolean isRunning() {
        return this.running;
    }

    public ComponentAnimator(X element) {
        super(element);
    }

    public ComponentAnimator(X element, int animationTimeMS, int fps) {
        super(element, animationTimeMS, fps);
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Returns false when isEnabled is false. Otherwise the result comes from
     * HealthMonitor.isUnhealthy().
     */
    public boolean canAnimate() {
        int _flag = Animation.guard;
        boolean z = isEnabled();
        if (_flag == 0) {
            if (!z) {
                return false;
            }
            z = HealthMonitor.isUnhealthy();
        }
        if (_flag != 0) {
            return z;
        }
        if (z) {
            return true;
        }
        return false;
    }

    public void playForward() {
        int _flag = Animation.guard;
        this.running = false;
        if (_flag == 0) {
            if (canAnimate()) {
                startForward();
                if (_flag == 0) {
                    return;
                }
            }
            // Without animation the component is still driven through both ends, 0.0 then 1.0, so
            // it finishes in the forward end state.
            stop();
            render(0.0d);
            render(1.0d);
        }
        finish();
    }

    public void playBackward() {
        int _flag = Animation.guard;
        this.running = true;
        if (_flag == 0) {
            if (canAnimate()) {
                startBackward();
                if (_flag == 0) {
                    return;
                }
            }
            // Mirrors playForward: rendering 1.0 then 0.0 leaves the component in the starting
            // state.
            stop();
            render(1.0d);
            render(0.0d);
        }
        finish();
    }
}
