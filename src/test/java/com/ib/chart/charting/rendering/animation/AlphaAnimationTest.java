/*
 * Runs a real AlphaAnimation on the Swing event thread and polls it until it stops, then checks
 * how long it ran and which alphas it passed to its target.
 */
package com.ib.chart.charting.rendering.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AlphaAnimationTest {

    /**
     * AlphaAnimation hands jutils.thread.Animation its delay (25 ms) and frame count (50): a fade
     * takes 25 * 50 ms and passes falling alphas to its target on the way, ending at 0.
     */
    @Test(timeout = 10000)
    public void fadeRunsItsFramesAtItsDelay() throws Exception {
        // The target lambda records each alpha it receives, so the last value and the number of
        // frames can be checked afterwards.
        List<Float> alphas = new ArrayList<>();
        AlphaAnimation fade = new AlphaAnimation(a -> alphas.add(a));
        long started = System.currentTimeMillis();
        boolean[] runningEarly = new boolean[1];
        // start and the first isRunning read happen in one event-thread task, so the flag is read
        // right after start.
        SwingUtilities.invokeAndWait(() -> {
            fade.start();
            runningEarly[0] = fade.isRunning();
        });
        assertTrue("a started fade runs", runningEarly[0]);
        boolean[] running = { true };
        // Every 50 ms the loop reads isRunning on the event thread; the 10 s test timeout bounds
        // the loop.
        while (running[0]) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> running[0] = fade.isRunning());
        }
        long took = System.currentTimeMillis() - started;
        // A full run is 25 * 50 = 1250 ms, and requiring 1200 leaves 50 ms of slack.
        assertTrue("fade took " + took + " ms", took >= 1200);
        assertFalse(fade.isRunning());
        assertEquals(0f, fade.getAlpha(), 0f);
        assertEquals(0f, alphas.get(alphas.size() - 1), 0f);
        // Only a lower bound is set on the number of frames; it is not required to be exactly 50.
        assertTrue("frames: " + alphas.size(), alphas.size() > 10);
    }
}
