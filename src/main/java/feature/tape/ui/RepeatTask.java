/*
 * Wraps a Swing Timer whose ticks run the step on the event thread. Once skip is called, start
 * never runs the timer again, while stop and dispose only halt it.
 */
package feature.tape.ui;

import javax.swing.Timer;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * Repeats a navigation step in one direction while a navigation button is held: start runs it
 * every period until stopped or disposed; a skipped task never starts.
 */
class RepeatTask
{
    private final NavigationDirection direction;
    private final Timer timer;
    private boolean skipped;

    RepeatTask( NavigationDirection direction, Runnable step, int periodMillis) {
        this.direction = direction;
        timer = new Timer( periodMillis, e -> step.run());
        // With no initial delay, the first step runs as soon as start is handled and then every
        // period: with 100 ms, at about 0, 100 and 200 ms.
        timer.setInitialDelay( 0);
    }

    NavigationDirection getDirection() {
        return direction;
    }

    boolean isRunning() {
        return timer.isRunning();
    }

    void start() {
        if( ! skipped)
            timer.start();
    }

    /** Another task already repeats this direction: this one is not to start. */
    void skip() {
        skipped = true;
    }

    void stop() {
        timer.stop();
    }

    void dispose() {
        timer.stop();
    }
}
