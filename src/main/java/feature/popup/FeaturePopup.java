/*
 * Each constant carries the title that the dialog puts in its message and window title; CALENDARS
 * is the only one.
 */
package feature.popup;

/**
 * The features that need a subscription the account may lack, with the name the popup tells.
 */
public enum FeaturePopup {
    CALENDARS("Calendars");

    private final String title;

    FeaturePopup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
