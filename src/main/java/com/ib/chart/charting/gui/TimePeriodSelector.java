/*
 * A panel holding one combo box: the given periods in array order, then a null entry that stands
 * for the custom period. Picks in the box go to a TimePeriodActionListener built with this panel.
 * The custom dialog parses what the user typed into a TimePeriod. selectPeriod then hands that
 * period's unit and step to the ChartModel. The static accessors take the panel as an argument, so
 * other classes of the package reach its chooser and model through them.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;

import ji18n.Language;

/**
 * Picks the time period of a chart from a list; the last entry opens a dialog for a period of the
 * user's own.
 */
class TimePeriodSelector extends JPanel {

    /** The list of periods; a null entry stands for the custom period. */
    static final class PeriodChooser extends JComboBox<TimePeriodData> {
        /**
         * A null selection maps to TimePeriodData.NONE. That covers both the custom entry, which
         * is the null item, and an empty selection.
         */
        Object getSelectedPeriod() {
            Object selected = getSelectedItem();
            return selected == null ? TimePeriodData.NONE : selected;
        }
    }

    private final ChartModel model;
    private final PeriodChooser chooser = new PeriodChooser();

    TimePeriodSelector(ChartModel model, TimePeriodData[] periods) {
        super(new BorderLayout());
        this.model = model;
        for (TimePeriodData period : periods) {
            chooser.addItem(period);
        }
        // Must stay the last item: isCustom finds the custom entry by its position and not by its
        // value.
        chooser.addItem(null);
        chooser.addActionListener(new TimePeriodActionListener(this));
        add(chooser, BorderLayout.CENTER);
    }

    /** Whether the custom entry is picked. */
    boolean isCustom() {
        // With n periods added, the custom entry sits at index n and getItemCount() is n + 1, so
        // index n gives true.
        return chooser.getSelectedIndex() == chooser.getItemCount() - 1;
    }

    /** Asks for a period of the user's own (as "3 D") and shows the chart over it. */
    void showCustomDialog(boolean select) {
        String text = JOptionPane.showInputDialog(this, Language.get("Time_Period"));
        // A cancelled dialog gives null text and no period. Spaces around the text are trimmed
        // before parsing.
        TimePeriod period = text == null ? null : TimePeriod.parse(text.trim());
        if (period != null && select) {
            // The new period carries no time step (null). Nothing happens unless the text parsed
            // and select is true.
            selectPeriod(this, new TimePeriodData(period, null));
        }
    }

    static PeriodChooser getPeriodChooser(TimePeriodSelector selector) {
        return selector.chooser;
    }

    /**
     * The data's unit and time step go straight to the model; the combo box itself is not changed
     * here.
     */
    static void selectPeriod(TimePeriodSelector selector, TimePeriodData data) {
        selector.model.setSettingFor(data.getUnit(), data.getTimeStep());
    }
}
