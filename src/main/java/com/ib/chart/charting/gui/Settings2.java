/*
 * Chooser section for time periods, with one TimePeriodItemRow per period and a flag telling each
 * row whether the list holds more than one period. Combos registered in the ComboRegistry are
 * destroyed before each rebuild. select sets the model to the period's unit and time step, hides
 * the popup and notifies listeners.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

import solleza.settings.TimePeriodData;

/**
 * The time period section of the chart's setting chooser: one row for each period the user
 * keeps, with the bar size it is shown in.
 */
class Settings2 extends SettingSection {

    /** The bar size combos of the rows, so they can be closed together. */
    static final class ComboRegistry {
        /**
         * Combos stay listed until destroyAll is called.
         */
        private final List<TimePeriodComboBox> combos = new ArrayList<TimePeriodComboBox>();

        void register(TimePeriodComboBox combo) {
            combos.add(combo);
        }

        void destroyAll() {
            for (TimePeriodComboBox combo : combos) {
                combo.destroy();
            }
            // The list is cleared after the combos are destroyed, so a second call does nothing.
            combos.clear();
        }
    }

    private final List<TimePeriodData> periods;
    private final ComboRegistry comboRegistry = new ComboRegistry();

    Settings2(ChartModel model, JPopupMenu popup, List<TimePeriodData> periods) {
        super(model, popup);
        this.periods = periods;
        // As in the other sections, rows are built only after periods is set.
        updateItems();
    }

    @Override
    protected void createRows() {
        // The previous build's combos are destroyed before the new rows are made.
        comboRegistry.destroyAll();
        for (TimePeriodData period : periods) {
            // The flag is true only with two or more periods, so a single period gets false; the
            // last argument is always null here.
            new TimePeriodItemRow(this, period, periods.size() > 1, null);
        }
    }

    static List<TimePeriodData> getPeriods(Settings2 section) {
        return section.periods;
    }

    static ComboRegistry getComboRegistry(Settings2 section) {
        return section.comboRegistry;
    }

    /** Shows the chart over the period, in the period's bar size. */
    static void select(Settings2 section, TimePeriodData period) {
        // The period's unit and time step reach the model before the popup hides and the listeners
        // fire.
        section.getModel().setSettingFor(period.getUnit(), period.getTimeStep());
        section.getPopup().setVisible(false);
        section.fireChanged();
    }
}
