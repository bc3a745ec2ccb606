/*
 * Holds a single boolean preference, false until set, behind a plain getter and setter.
 */
package jclient;

/**
 * The user's scanner preferences: whether the tips of the template editor are shown.
 */
public class ScannerPreferences {
    private boolean tipDisabled;

    public boolean isTipDisabled() {
        return tipDisabled;
    }

    public void setTipDisabled(boolean tipDisabled) {
        this.tipDisabled = tipDisabled;
    }
}
