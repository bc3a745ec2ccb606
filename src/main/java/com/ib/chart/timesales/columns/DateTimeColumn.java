/*
 * Formats each row's time with a SimpleDateFormat built from the given pattern, in the zone set
 * through setTimeZone. The header is built from the description plus an arrow for the direction.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.RowKey;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JLabel;

import cybezo.settings.ColumnDescription;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import jtable.basic.TableView;

/**
 * The time column of a tape: each row's tick time, newest at the top or at the bottom. The table
 * knows it by its description's id; it takes the tape's colours and time zone.
 */
public class DateTimeColumn extends TapeColumn {
    private final SimpleDateFormat format;
    private boolean topToBottom = true;
    private String header;

    public DateTimeColumn(ColumnDescription description, String pattern) {
        super(description);
        this.format = new SimpleDateFormat(pattern);
        refresh();
    }

    public int getId() {
        return description.getId();
    }

    public ColumnDescription getDescription() {
        return description;
    }

    /** Times are shown alike for every contract: the rules change nothing. */
    @Override
    public void applyFormat(Contract2 contract, FilterOptions filterOptions) {
    }

    /** Every tape has its times. */
    @Override
    public boolean isApplicableTo(String contractType) {
        return true;
    }

    @Override
    public String getHeaderText() {
        return header;
    }

    /** Whether the newest tick is at the top. */
    public void setTopToBottom(boolean topToBottom) {
        // This only stores the flag; the header's arrow follows it after the next refresh.
        this.topToBottom = topToBottom;
    }

    public boolean isTopToBottom() {
        return topToBottom;
    }

    /**
     * Until this is called, the format uses the JVM's default time zone.
     */
    public void setTimeZone(TimeZone zone) {
        format.setTimeZone(zone);
    }

    /** The header shows the name and the direction (newest at the top: down arrow) again. */
    public void refresh() {
        // For example, a description "Time" with the newest tick at the top gives "Time" followed
        // by a down arrow; otherwise it is followed by an up arrow.
        header = description.getDescription() + (topToBottom ? " \u25bc" : " \u25b2");
    }

    @Override
    public void configureRenderer(TableView<RowKey> view, RowKey row, Component component, boolean selected,
            boolean focused) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(row == null || row.getTime() == 0L ? "" : format.format(new Date(row.getTime())));
        }
        // Colours are applied after the text; selected cells keep the table's selection colours.
        colors.apply(component, selected);
    }
}
