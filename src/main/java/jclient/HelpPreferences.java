/*
 * Holds one mutable flag that starts true, so help links are offered until a caller turns them
 * off.
 */
package jclient;

/**
 * The user's help preferences: whether the "more info" help links are offered.
 */
public class HelpPreferences {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
