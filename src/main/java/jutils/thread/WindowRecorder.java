package jutils.thread;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import jutils.Task;

/**
 * Tracks {@link WindowSample} instances and releases them once they are older
 * than a timeout period.
 */
public class WindowRecorder {
    /**
     * Holds WindowSample objects. It is also the monitor that add() notifies.
     */
    private final ArrayList entries = new ArrayList();

    /**
     * Written under the entries lock each time a sample is added.
     */
    private long lastTouchMillis;

    /**
     * Started by the constructor, so every recorder runs its own thread from creation on.
     */
    private final Task monitorThread = new WindowReaperThread(this, "Recorder Monitor");

    private final WindowListener closeListener = new WindowCloseHandler(this);

    private static final int LISTENER_TIMEOUT_MS = 5000;

    /**
     * Initializes a new WindowRecorder.
     */
    public WindowRecorder() {
        monitorThread.start();
    }

    /**
     * Adds a new sample to the recorder for tracking.
     *
     * @param sample a non-null sample to track
     */
    public void add(WindowSample sample) {
        synchronized(entries) {
            entries.add(sample);
            // Wakes one thread waiting on entries, now that a sample is present.
            lastTouchMillis = System.currentTimeMillis();
            entries.notify();
        }
    }

    /**
     * Puts the recorder's close listener ahead of all other window listeners.  The existing listeners are removed and
     * then added back in their original order after the close listener.
     *
     * @param window a non-null window.
     */
    public void promoteListener(Window window) {
        int i = Animation.mode;
        // Removed first so that it is not among the listeners collected below, which would
        // register it twice.
        window.removeWindowListener(closeListener);
        // The array is a snapshot, so removing listeners while looping over it does not change it.
        WindowListener[] listeners = window.getWindowListeners();
        int j = 0;
        while(j < listeners.length) {
            window.removeWindowListener(listeners[j]);
            j++;
            if(i != 0) {
                break;
            }
        }
        // Registered before the others are added back, so AWT calls it first.
        window.addWindowListener(closeListener);

        j = 0;
        while(j < listeners.length) {
            window.addWindowListener(listeners[j]);
            j++;
            if(i != 0) {
                break;
            }
        }
    }

    /**
     * Checks all stored samples.  Samples created more than LISTENER_TIMEOUT_MS ago, or all samples when a window is
     * given, are released.  This operation incurs lock and looping overhead only.
     *
     * @param window, may be null, window source which triggered the need to check.
     */
    public void notifyStale(Window window) {
        int i = Animation.mode;
        WindowSample[] samples;
        long now = System.currentTimeMillis();
        synchronized(entries) {
            // Copied under the lock so that release(), which calls remove(), does not change the
            // list while it is being walked.
            samples = (WindowSample[]) entries.toArray(new WindowSample[entries.size()]);
        }
        int j = 0;
        while(j < samples.length) {
            // A non-null window releases every sample. Otherwise only samples older than 5000 ms
            // are released, for example one created 6000 ms ago.
            if(now - samples[j].getCreatedAt() > LISTENER_TIMEOUT_MS || window != null) {
                samples[j].release(window);
            }
            j++;
            if(i != 0) {
                break;
            }
        }
    }

    /**
     * Removes a sample from this recorder.  This method does not perform any cleanup operations associated with the sample.
     *
     * @param sample a non-null window sample.
     */
    public void remove(WindowSample sample) {
        synchronized(entries) {
            entries.remove(sample);
        }
    }

    /**
     * Static accessors for the reaper thread and other helpers in this package.
     */
    static ArrayList getEntries(WindowRecorder recorder) {
        return recorder.entries;
    }

    static long getLastTouch(WindowRecorder recorder) {
        return recorder.lastTouchMillis;
    }
}
