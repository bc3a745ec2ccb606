/*
 * Holds one contract's row of the multiple charts dialog: a contract label, a period combo and a
 * what-to-show combo. The row keeps a bar size that is recomputed from the period whenever the
 * user picks a new one. A listener on the period combo drives onModelChange, which also tracks the
 * session-time switch. applyTime copies another row's period and bar size without that reset.
 * validate checks a pair against each other, and destroy detaches the listener.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.charting.AbstractChartTimeModel;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import jclient.Contract2;

import ji18n.Language;

import belvalio.chart.ChartSource;
import belvalio.chart.ContractScope;
import belvalio.chart.SourceKind;

import jutils.ArrayUtils;

import solleza.CalendarPanel;
import solleza.settings.PeriodBoundaries;
import solleza.settings.PeriodPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowTypes;

import veldaren.BaseComboBox;

/**
 * One contract's row of the multiple charts dialog: the contract, the period and what to show
 * its chart starts with. The bar size follows the period: the default step of the period.
 */
class ContractRow {
    private final MultipleChartsDialog dialog;
    private final JLabel contractLabel;
    private final JComboBox<TimePeriod> timePeriodCombo = new JComboBox<TimePeriod>(PeriodPresets.getPeriods(true));
    private final BaseComboBox<WhatToShow> whatToShowCombo = new BaseComboBox<WhatToShow>();
    /**
     * Only PERIOD changes come through this listener; the dialog must call onModelChange with RTH
     * itself.
     */
    private final ActionListener periodListener = e -> onModelChange(AbstractChartTimeModel.ModelChangeType.PERIOD);
    /**
     * The bar size is null when the period is special or has no steps around it.
     */
    private TimeStep timeStep;
    /**
     * This stays null until an RTH change sees the dialog in session time.
     */
    private SourceKind sourceKind;
    private final ChartSource source;

    ContractRow(MultipleChartsDialog dialog, ChartSource source) {
        this.dialog = dialog;
        this.source = source;
        Contract2[] contracts = source.getContracts(ContractScope.ALL);
        // A source with no contracts gets an empty label rather than a failure.
        contractLabel = new JLabel(contracts.length == 0 ? "" : Contract2.describe(contracts[0]));
        // The account's values are not a contract's data: they are added by the dialog itself.
        for (WhatToShowTypes type : WhatToShowTypes.values()) {
            if (type != WhatToShowTypes.ACCOUNT) {
                whatToShowCombo.addItem(type);
            }
        }
        // The default period is selected and the step computed before the listener is attached, so
        // building the row fires no change.
        timePeriodCombo.setSelectedItem(PeriodPresets.defaultFor(true));
        timeStep = defaultStep(getTimePeriod());
        timePeriodCombo.addActionListener(periodListener);
    }

    JComponent getContractComponent() {
        return contractLabel;
    }

    JComboBox<TimePeriod> getTimePeriodCombo() {
        return timePeriodCombo;
    }

    BaseComboBox<WhatToShow> getWhatToShowCombo() {
        return whatToShowCombo;
    }

    TimePeriod getTimePeriod() {
        return (TimePeriod) timePeriodCombo.getSelectedItem();
    }

    WhatToShow getWhatToShow() {
        return (WhatToShow) whatToShowCombo.getSelectedItem();
    }

    TimeStep getTimeStep() {
        return timeStep;
    }

    /** What the row's chart charts. */
    ChartSource getSource() {
        return source;
    }

    SourceKind getSourceKind() {
        return sourceKind;
    }

    /** Takes the period and the bar size of another row. */
    void applyTime(TimePeriod period, TimeStep step) {
        // The listener is detached while selecting, so the period's default step does not
        // overwrite the step passed in.
        timePeriodCombo.removeActionListener(periodListener);
        timePeriodCombo.setSelectedItem(period);
        timePeriodCombo.addActionListener(periodListener);
        timeStep = step;
    }

    /** A bar size is valid when it is shorter than the period; otherwise the user is told. */
    boolean validate(TimePeriod period, TimeStep step, Component parent) {
        // AUTOMATIC always passes. Otherwise a null step fails, and the step must be strictly
        // shorter: a one-hour step passes against a one-day period, but a step equal to the period
        // fails.
        if (period == TimePeriod.AUTOMATIC || (step != null && step.getMillis() < period.getMillis())) {
            return true;
        }
        // The contract's label text is shown so the user knows which row is wrong.
        ArrayUtils.showError(parent, Language.get("Invalid_bar_size") + ": " + contractLabel.getText());
        return false;
    }

    /** Goes back to the bar size the period starts with. */
    void revertSettings(TimePeriod period, TimeStep step) {
        applyTime(period, defaultStep(period));
    }

    void destroy() {
        timePeriodCombo.removeActionListener(periodListener);
    }

    /**
     * A new period starts with its default bar size; the session-time switch decides whether the
     * chart covers the extended hours.
     */
    void onModelChange(AbstractChartTimeModel.ModelChangeType type) {
        if (type == AbstractChartTimeModel.ModelChangeType.RTH) {
            // When session time is on, the chart covers the extended hours; otherwise the kind
            // goes back to null.
            sourceKind = MultipleChartsDialog.isSessionTime(dialog) ? SourceKind.EXTENDED_HOURS : null;
        } else if (type == AbstractChartTimeModel.ModelChangeType.PERIOD) {
            // Picking a new period drops any step copied earlier by applyTime.
            timeStep = defaultStep(getTimePeriod());
        }
    }

    private static TimeStep defaultStep(TimePeriod period) {
        if (period == null || TimePeriod.isSpecial(period)) {
            return null;
        }
        // The default comes from the steps CalendarPanel offers around the period. An empty list
        // yields null rather than calling getDefaultStep.
        List<TimeStep> steps = CalendarPanel.stepsAround(period, null, true);
        return steps.isEmpty() ? null : PeriodBoundaries.getDefaultStep(steps);
    }
}
