package jutils.thread;

import java.awt.Window;

/**
 * Sample tracked by a {@link WindowRecorder}, stamped with its creation time.
 */
public class WindowSample {
    private final WindowRecorder recorder;
    /** The time this sample was created. */
    private final long createdAt;
    /**
     * @return the creation time in milliseconds
     */
    public long getCreatedAt(){
        return createdAt;
    }
    /**
     * Initializes a new WindowSample and stores its creation time.
     *
     * @param recorder non-null recorder manager.
     */
    public WindowSample(WindowRecorder recorder) {
        // WindowRecorder.notifyStale compares this timestamp against LISTENER_TIMEOUT_MS.
        this.createdAt = System.currentTimeMillis();
        this.recorder = recorder;
    }

    /**
     * Removes this sample from its recorder.
     */
    public void release(Window marker) {
        // The marker argument is not used. Release only unregisters the sample and does no other
        // cleanup.
        recorder.remove(this);
    }
}
