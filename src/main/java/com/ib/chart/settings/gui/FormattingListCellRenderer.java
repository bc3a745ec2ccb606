/*
 * Renders list cells as formatted text through another renderer. The delegate is given the
 * formatter's string instead of the raw value, so it draws only text.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A list cell renderer that shows each value as its formatter writes it, drawn by another renderer.
 */
public class FormattingListCellRenderer implements ListCellRenderer<Object> {

    /** Writes a value as the list shows it. */
    public interface Formatter {
        String format(Object value);
    }

    private final ListCellRenderer<Object> delegate;
    private final Formatter formatter;

    @SuppressWarnings("unchecked")
    public FormattingListCellRenderer(ListCellRenderer<?> delegate, Formatter formatter) {
        // The delegate is cast unchecked and must accept any Object, since it receives formatted
        // strings.
        this.delegate = (ListCellRenderer<Object>) delegate;
        this.formatter = formatter;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        @SuppressWarnings("unchecked")
        JList<Object> objects = (JList<Object>) list;
        Component c = delegate.getListCellRendererComponent(objects, formatter.format(value), index, isSelected,
                cellHasFocus);
        // A null value shows as a single space, whatever the formatter returned, so the label
        // still has a line of text.
        if (c instanceof JLabel && value == null) {
            ((JLabel) c).setText(" ");
        }
        return c;
    }
}
