/*
 * Interface whose defaults give an owner no settings and the BAR_LIMIT validator; the static
 * helpers read both through any owner's instance methods.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartSettings;

import solleza.BarLimits;
import solleza.settings.TimeStep;

/**
 * A window that belongs to a chart setting being edited (the drop-down of a selector): while focus
 * moves into it, the selector's drop-down stays open. It offers only the time steps its chart's
 * settings allow.
 */
public interface SettingsOwner {

    /** Which time steps a chart's settings allow. */
    interface StepValidator {
        boolean isAllowed(TwsChartSettings settings, TimeStep step);
    }

    /** A step is allowed when it does not cut the chart's period into more bars than a chart takes. */
    StepValidator BAR_LIMIT = (settings, step) -> settings == null || BarLimits.fitsInPeriod(step, settings.getTimePeriod(), null, false);

    /** The chart settings being edited; none by default. */
    default TwsChartSettings getOwnedSettings() {
        return null;
    }

    default StepValidator getStepValidator() {
        return BAR_LIMIT;
    }

    /**
     * Goes through the instance method, so an owner that overrides getStepValidator is honoured.
     */
    static StepValidator getValidator(SettingsOwner owner) {
        return owner.getStepValidator();
    }

    static TwsChartSettings getSettings(SettingsOwner owner) {
        return owner.getOwnedSettings();
    }
}
