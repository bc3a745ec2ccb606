/*
 * Holds a single upload switch for the whole application, which every caller reaches through
 * get().
 */
package feature.configupload;

/**
 * Whether the user's configuration may be uploaded to the cloud store (the server switches it on
 * for the user); one for the application.
 */
public class UploadConfig {
    private static final UploadConfig INSTANCE = new UploadConfig();

    /**
     * Volatile, so a change made on one thread is seen by readers on others without locking; it
     * starts false.
     */
    private volatile boolean enabled;

    public static UploadConfig get() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
