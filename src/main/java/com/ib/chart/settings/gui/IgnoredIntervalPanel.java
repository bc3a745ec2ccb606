/*
 * Edits the daily interval the charts leave out: a check box plus start and end fields in HH:mm.
 * applyTo writes both times into the settings at once. It does not consult the check box; callers
 * read isIgnoredIntervalSet separately.
 */
package com.ib.chart.settings.gui;

import java.awt.FlowLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.chart.TwsGraphSettings;

import trader.common.tag.TagCheckBox;

/**
 * A daily interval the charts leave out: a switch and the interval's start and end as times of
 * day (HH:mm).
 */
class IgnoredIntervalPanel extends JPanel {
    private final JCheckBox enabledBox;
    private final JTextField startField = new JTextField("00:00", 5);
    private final JTextField endField = new JTextField("00:00", 5);

    IgnoredIntervalPanel(String labelKey) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        enabledBox = new TagCheckBox(labelKey);
        add(enabledBox);
        add(startField);
        add(new JLabel("-"));
        add(endField);
    }

    boolean isIgnoredIntervalSet() {
        return enabledBox.isSelected();
    }

    /**
     * Puts the interval into the settings as milliseconds from the start of the day.
     *
     * @return false when a time does not parse; the settings are then unchanged
     */
    boolean applyTo(TwsGraphSettings settings) {
        // A strict UTC format turns a time of day into milliseconds since midnight. For example,
        // "01:30" gives 5,400,000, which is 1.5 × 3,600,000. Strict parsing rejects out-of-range
        // values such as "25:00".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Both fields are parsed before either setter runs. A bad end time therefore leaves
            // the start unchanged as well.
            long start = format.parse(startField.getText().trim()).getTime();
            long end = format.parse(endField.getText().trim()).getTime();
            settings.setIgnoredIntervalStart(start);
            settings.setIgnoredIntervalEnd(end);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
