/*
 * A read-only tape column that reads its number from a TapeRecord row according to its description
 * and renders it as text. Sizes go through FilterOptions.formatSize, and prices go through the
 * rules received in applyFormat.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.RowKey;

import java.awt.Component;
import java.util.TimeZone;

import javax.swing.JLabel;

import cybezo.settings.CalendarPanel;
import cybezo.settings.ColumnDescription;

import feature.tape.data.TapeRecord;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import jtable.basic.TableView;

/**
 * A value column of a tape: of each row (a tape record) its price (the close column), its size
 * (the volume column), or the open, high or low of its bar. Prices show with the decimals of the
 * market rules of the tape's contract. The table knows the column by its description's id.
 */
public class TapeValueColumn extends TapeColumn {
    /**
     * Null until applyFormat is called; until then, prices show in plain double form.
     */
    private FilterOptions rules;

    public TapeValueColumn(ColumnDescription description) {
        super(description);
    }

    @Override
    public String getHeaderText() {
        return description.getDescription();
    }

    /** The value of the row in this column; NaN for a row without one. */
    public double getValue(RowKey row) {
        // Rows that are not tape records, such as the chart row or a bare RowKey, have no value
        // and render as an empty cell.
        if (!(row instanceof TapeRecord)) {
            return Double.NaN;
        }
        TapeRecord record = (TapeRecord) row;
        // Descriptions are compared by identity. Any description other than volume, open, high or
        // low, including close, yields the tick price.
        if (description == CalendarPanel.VOLUME) {
            return record.getSize();
        }
        if (description == CalendarPanel.OPEN) {
            return record.getBar().getOpen();
        }
        if (description == CalendarPanel.HIGH) {
            return record.getBar().getHigh();
        }
        if (description == CalendarPanel.LOW) {
            return record.getBar().getLow();
        }
        return record.getPrice();
    }

    @Override
    public void configureRenderer(TableView<RowKey> view, RowKey row, Component component, boolean selected,
            boolean focused) {
        if (component instanceof JLabel) {
            double value = getValue(row);
            String text;
            if (Double.isNaN(value)) {
                text = "";
            } else if (description == CalendarPanel.VOLUME) {
                // Sizes are rounded to the nearest whole number first, e.g. 1234.6 becomes 1235.
                text = FilterOptions.formatSize((int) Math.round(value));
            } else {
                // Without rules, a price prints through String.valueOf, so 101.25 shows as
                // "101.25"; with rules, it uses their formatPrice.
                text = rules != null ? rules.formatPrice(value) : String.valueOf(value);
            }
            ((JLabel) component).setText(text);
        }
        // Colours are applied after the text and never to a selected cell.
        colors.apply(component, selected);
    }

    /** Values do not depend on the time zone. */
    @Override
    public void setTimeZone(TimeZone tz) {
    }

    /** Prices are shown with the decimals of the contract's market rules. */
    @Override
    public void applyFormat(Contract2 contract, FilterOptions filterOptions) {
        this.rules = filterOptions;
    }

    /** Every tape has prices and sizes. */
    @Override
    public boolean isApplicableTo(String contractType) {
        return true;
    }

    /**
     * Lists and combos show the column by its description.
     */
    @Override
    public String toString() {
        return description.getDescription();
    }
}
