/*
 * Holds one on/off switch that is false until set; volatile makes a change made on one thread
 * visible to readers on other threads.
 */
package jfix;

/**
 * Whether the session's FIX-side details (calculated index prices and their contracts) are shown.
 */
public class FixRegistry {
    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
