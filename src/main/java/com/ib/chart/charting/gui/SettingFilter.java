/*
 * A predicate over time steps that accepts an entry only when the owner's validator allows it
 * under the owner's current settings.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimeStep;

import jutils.pattern.functor.UnaryFunction;

class SettingFilter implements UnaryFunction<TimeStep, Boolean> {

    final SettingsOwner owner;

    SettingFilter(SettingsOwner owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(TimeStep entry) {
        return SettingsOwner.getValidator(owner).isAllowed(SettingsOwner.getSettings(owner), entry);
    }
}
