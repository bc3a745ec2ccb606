package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.RowKey;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JLabel;

import cybezo.settings.ColumnDescription;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * The time column of a tape: each row's tick time, newest at the top or at the bottom.
 */
public class DateTimeColumn extends NonEditableColumn<RowKey, TableView<RowKey>> {
    private final ColumnDescription description;
    private final SimpleDateFormat format;
    private boolean topToBottom = true;
    private String header;

    public DateTimeColumn(ColumnDescription description, String pattern) {
        this.description = description;
        this.format = new SimpleDateFormat(pattern);
        refresh();
    }

    public int getId() {
        return description.getId();
    }

    public ColumnDescription getDescription() {
        return description;
    }

    @Override
    public String getHeaderText() {
        return header;
    }

    /** Whether the newest tick is at the top. */
    public void setTopToBottom(boolean topToBottom) {
        this.topToBottom = topToBottom;
    }

    public boolean isTopToBottom() {
        return topToBottom;
    }

    public void setTimeZone(TimeZone zone) {
        format.setTimeZone(zone);
    }

    /** The header shows the name and the direction (newest at the top: down arrow) again. */
    public void refresh() {
        header = description.getDescription() + (topToBottom ? " \u25bc" : " \u25b2");
    }

    @Override
    public void configureRenderer(TableView<RowKey> view, RowKey row, Component component, boolean selected,
            boolean focused) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(row == null || row.getTime() == 0L ? "" : format.format(new Date(row.getTime())));
        }
    }
}
