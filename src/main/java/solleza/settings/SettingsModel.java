/*
 * Holds one mutable flag for the clock format of displayed times.
 */
package solleza.settings;

/**
 * The time display settings of a workspace: whether times are shown on a 24 hour clock.
 */
public class SettingsModel {
    /**
     * Starts on the 24 hour clock until it is set otherwise.
     */
    private boolean twentyFourHour = true;

    public boolean isTwentyFourHour() {
        return twentyFourHour;
    }

    public void setTwentyFourHour(boolean twentyFourHour) {
        this.twentyFourHour = twentyFourHour;
    }
}
