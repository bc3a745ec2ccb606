/*
 * Animation contract: set the target visibility, then start or stop the animation.
 */
package veldaren.sidecar;

/**
 * Animates a window from shown to hidden or back.
 */
interface ShowHideAnimation {

    void setTargetVisible(boolean visible);

    void start();

    void stop();
}
