/*
 * A combo box listing the time steps the chart model offers for one time period's unit. It
 * refreshes its items on construction and on every model change. When the period's current step is
 * no longer offered, it falls back to the default step and writes that step back into the period.
 * It registers with the owner's combo registry and as a model listener, and destroy removes the
 * listener.
 */
package com.ib.chart.charting.gui;

import solleza.settings.PeriodBoundaries;
import solleza.settings.TimePeriodData;
import solleza.settings.TimeStep;

import java.awt.Color;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.settings.gui.FormattingListCellRenderer;
import veldaren.BaseComboBox;
import jutils.ChangeListener;

class TimePeriodComboBox extends BaseComboBox<TimeStep> implements ChangeListener<ChartModel> {
    private final TimePeriodData timePeriod;
    final Settings2 owner;

    TimePeriodComboBox(Settings2 owner, JCheckBox checkBox, TimePeriodData timePeriod) {
        this.owner = owner;
        this.timePeriod = timePeriod;
        // The background is set through the superclass because this class's own setBackground
        // ignores every call.
        super.setBackground(UIManager.getColor("ComboBox.background"));
        refreshItems();
        setRenderer(new FormattingListCellRenderer(getRenderer(), new TimeStepLabelFormatter(this, owner)));
        addActionListener(new TimeStepSelectionListener(this, owner));
        addFocusListener(new TimePeriodFocusListener(this, owner, checkBox));
        setUI(new AbstractTimePeriodSection$MyComboBoxUI(owner));
        setFont(ControlFlags.labelFont);
        Settings2.getComboRegistry(owner).register(this);
        // The model keeps this box as a listener until destroy removes it.
        owner.getModel().addListener(this);
    }

    // The background is fixed in the constructor and ignores later changes.
    @Override
    public void setBackground(Color bg) {
    }

    @Override
    public void onChange(ChartModel model) {
        refreshItems();
    }

    @Override
    public void destroy() {
        owner.getModel().removeListener(this);
        super.destroy();
    }

    private void refreshItems() {
        List<TimeStep> timePeriods = owner.getModel().getTimeSteps(timePeriod.getUnit());
        TimeStep currentTimeStep = timePeriod.getTimeStep();
        // If the model no longer offers the stored step for this unit, the default step of the
        // offered list replaces it, and its value is stored into the period before the items are
        // set.
        if (!timePeriods.contains(currentTimeStep)) {
            currentTimeStep = PeriodBoundaries.getDefault(timePeriods);
            timePeriod.setStep(currentTimeStep.getValue());
        }
        setItems(timePeriods);
        // The selection is set after the items so it matches an entry in the new list.
        setSelection(currentTimeStep);
    }

    static TimePeriodData getTimePeriod(TimePeriodComboBox comboBox) {
        return comboBox.timePeriod;
    }
}
