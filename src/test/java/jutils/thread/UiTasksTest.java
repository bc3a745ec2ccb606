/*
 * Tests how BackgroundWorker hands results to the Swing event thread, using Recorder. Recorder
 * logs each chunk list that reaches process and the call to done, noting if either ran off the
 * EDT, and opens a latch from done. One test covers a normal run and one a run whose
 * doInBackground throws. A third checks that a ComponentAnimator which may not animate jumps
 * straight to its end frames.
 */
package jutils.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.junit.Test;

public class UiTasksTest {

    /** A worker that records, on the EDT, what reaches process and done. */
    private static class Recorder extends BackgroundWorker<Integer, String> {
        /**
         * A StringBuffer, because it is appended on the EDT and read by the test thread.
         */
        final StringBuffer log = new StringBuffer();
        /**
         * Counted down in done. The tests wait on it rather than on get, so done has surely logged
         * before the log is read.
         */
        final CountDownLatch finished = new CountDownLatch(1);
        /**
         * When not null it is thrown only after all publishing and progress, so both tests see the
         * same chunks first.
         */
        private final Exception failure;

        Recorder(Exception failure) {
            this.failure = failure;
        }

        @Override
        protected Integer doInBackground() throws Exception {
            publish("a", "b");
            setProgress(40);
            publish("c");
            setProgress(60);
            if (failure != null) {
                throw failure;
            }
            return 7;
        }

        @Override
        protected void process(List<String> chunks) {
            // Chunks may arrive in one batch or several, such as [a, b][c] or [a, b, c]. A call
            // off the EDT writes "off EDT", which breaks the expected log.
            log.append(SwingUtilities.isEventDispatchThread() ? chunks : "off EDT");
        }

        @Override
        protected void done() {
            log.append(SwingUtilities.isEventDispatchThread() ? " done" : " done off EDT");
            finished.countDown();
        }
    }

    /** Rollover tasks: chunks reach process on the EDT in order, then done; the result and last progress are kept. */
    @Test
    public void chunksThenDoneOnTheEdt() throws Exception {
        Recorder worker = new Recorder(null);
        StringBuffer progress = new StringBuffer();
        worker.addListener(e -> {
            if ("progress".equals(e.getPropertyName()) && SwingUtilities.isEventDispatchThread()) {
                progress.append(e.getNewValue());
            }
        });
        worker.execute();
        assertTrue(worker.finished.await(10, TimeUnit.SECONDS));
        assertEquals(7, worker.get().intValue());
        assertSame(SwingWorker.StateValue.DONE, worker.getState());
        assertEquals(60, worker.getProgress());
        // Replacing "][" with ", " turns "[a, b][c] done" into "[a, b, c] done", so the check
        // holds however the publish calls were batched.
        assertEquals("[a, b, c] done", worker.log.toString().replace("][", ", "));
        // An empty task queued on the EDT runs after progress events already queued there, so the
        // listener has seen the final value before it is checked.
        SwingUtilities.invokeAndWait(() -> { });
        // Only the end is checked, because intermediate values such as 40 may be merged into later
        // progress events.
        assertTrue(progress.toString(), progress.toString().endsWith("60"));
    }

    /** A failing task still ends with done; get hands on its exception. */
    @Test
    public void failureReachesGet() throws Exception {
        IllegalStateException cause = new IllegalStateException("no data");
        Recorder worker = new Recorder(cause);
        worker.execute();
        assertTrue(worker.finished.await(10, TimeUnit.SECONDS));
        try {
            // get wraps the exception thrown by doInBackground in an ExecutionException whose
            // cause is that same object.
            worker.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause());
        }
        // Shows that done still ran, and on the EDT, after doInBackground threw.
        assertTrue(worker.log.toString().endsWith(" done"));
    }

    /** Slide and fade effects: an animation that may not run jumps to its end state (first frame, last frame, finish). */
    @Test
    public void disabledAnimationJumpsToItsEnd() {
        StringBuilder frames = new StringBuilder();
        ComponentAnimator<JLabel> animator = new ComponentAnimator<JLabel>(new JLabel()) {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            protected void onFrame(double value) {
                frames.append(value).append(' ');
            }

            @Override
            protected void onFinish() {
                frames.append("end");
            }
        };
        // isEnabled returning false makes canAnimate false, so the plays below skip the animation.
        assertFalse(animator.canAnimate());
        animator.playForward();
        // Forward play jumps to frame 0.0 and then 1.0, and then finishes; backward play gives the
        // same frames in reverse.
        assertEquals("0.0 1.0 end", frames.toString());
        frames.setLength(0);
        animator.playBackward();
        assertEquals("1.0 0.0 end", frames.toString());
    }
}
