/*
 * Adds style and acceptance hooks to a settings panel; each has a default, so a panel overrides
 * only what it uses.
 */
package com.ib.support.indicator;

/**
 * The settings panel of an indicator that also sets how its lines are drawn.
 */
public interface IndicatorPanel extends PanelProvider {

    /** Sets the drawing style of a new indicator; the default keeps the style as it is. */
    default void applyStyle(IndicatorStyle style) {
    }

    /**
     * Ignores the settings and defers to the one-argument form, so overriding that form alone
     * covers both calls.
     */
    default void applyStyle(IndicatorSettings settings, IndicatorStyle style) {
        applyStyle(style);
    }

    /** @return whether the panel takes these settings */
    default boolean accepts(IndicatorSettings settings, boolean showError) {
        return true;
    }
}
