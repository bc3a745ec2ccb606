/*
 * Renders Date elements as 24-hour HH:mm text in the default time zone; other values, null
 * included, go to DefaultListCellRenderer unchanged.
 */
package feature.tape.ui;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a time of the list as HH:mm.
 */
class TimeCellRenderer extends DefaultListCellRenderer
{
    private static final long serialVersionUID = 1L;
    private final SimpleDateFormat format = new SimpleDateFormat( "HH:mm");

    TimeCellRenderer() {
        // Sized for the widest time until a list is rendered.
        setText( "99:99");
    }

    @Override
    public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean selected, boolean focused) {
        // Seconds are cut, not rounded: 14:05:59 shows as 14:05.
        Object text = value instanceof Date ? format.format( (Date)value) : value;
        return super.getListCellRendererComponent( list, text, index, selected, focused);
    }
}
