/*
 * Runnable that moves the given animation forward one step through Animation.step. Any exception
 * is logged, so none escapes run().
 */
package jutils.thread;

import jutils.ArrayUtils;

class AnimationRunnable implements Runnable {
    final Animation animation;

    AnimationRunnable(Animation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        try {
            Animation.step(this.animation);
        } catch (Exception ex) {
            ArrayUtils.logError("error in animation: " + ex, ex);
        }
    }
}
