/*
 * Describes a settings panel's life: it shows defaults or saved settings through the load hooks,
 * then writes the user's entries back with save. Every hook except getComponent has a default, and
 * the defaults of the loading and saving hooks do nothing and report success.
 */
package com.ib.support.indicator;

import javax.swing.JComponent;

/**
 * The settings panel of an indicator: shows the settings (defaults or saved ones) and saves what
 * was entered. A panel without parameters loads and saves nothing.
 */
public interface PanelProvider {

    JComponent getComponent();

    /** @return the title of the panel; panels give this or getDisplayName */
    default String getTitle() {
        return getDisplayName();
    }

    default String getDisplayName() {
        return getTitle();
    }

    /** Shows the default settings. */
    default void initDefaults(SettingsContext context) {
    }

    /** Shows the settings. */
    default void load(IndicatorSettings settings, SettingsContext context) {
    }

    /**
     * Stores what was entered into the settings.
     *
     * @return false when an entry is not valid (told to the user when showError)
     */
    default boolean save(IndicatorSettings settings, boolean showError) {
        return true;
    }
}
