/*
 * A mutable flag that is on from construction until set off; nothing here saves it or tells anyone
 * of a change.
 */
package jclient;

/**
 * The user's chart preferences: whether open charts follow the live market data.
 */
public class ChartPreferences {
    private boolean liveUpdateEnabled = true;

    public boolean isLiveUpdateEnabled() {
        return liveUpdateEnabled;
    }

    public void setLiveUpdateEnabled(boolean enabled) {
        liveUpdateEnabled = enabled;
    }
}
