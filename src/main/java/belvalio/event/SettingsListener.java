/*
 * The callback carries no details of what changed; SettingsEvents.fireSettingsChanged calls it.
 */
package belvalio.event;

/**
 * Told when the user's settings have changed, so that what shows them can redraw.
 */
public interface SettingsListener {
    void onSettingsChanged();
}
