package belvalio;

/**
 * A view that keeps part of its state in the saved settings.
 */
public interface ISettingsAware {
    /** Applies the saved settings to the view. */
    void loadSettings();

    /** Stores the view's state in the settings. */
    void saveSettings();
}
