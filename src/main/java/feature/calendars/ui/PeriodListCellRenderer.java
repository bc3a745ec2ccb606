/*
 * Shows CalendarPeriod list entries as readable dates, and offers the same formatting to other
 * callers through formatPeriod. The base renderer sets colours and default text first, and the
 * text is replaced only when the value is a period and the component is a JLabel.
 */
package feature.calendars.ui;

import feature.calendars.content.CalendarPeriod;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import jutils.StringHelper;

public class PeriodListCellRenderer extends DefaultListCellRenderer {
    /**
     * Both formats are shared statically, and SimpleDateFormat is not thread-safe, so concurrent
     * calls to formatPeriod need outside synchronization.
     */
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd");
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEEEE, MMM dd");

    PeriodListCellRenderer() {
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
                                                  final boolean isSelected, final boolean cellHasFocus) {
        final Component ret = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (CalendarItem.flag == 0) {
            if (isPeriodLabel(value, ret)) {
                JLabel label = (JLabel) ret;
                CalendarPeriod period = (CalendarPeriod) value;
                label.setText(formatPeriod(period));
            }
        }
        return ret;
    }

    /**
     * A period with a prefix gives the prefix, a comma, the short month name and a two-digit day;
     * without a prefix the full weekday name, a comma, the month and the day; a null period gives
     * empty text. Names follow the default locale.
     */
    public static String formatPeriod(CalendarPeriod period) {
        if (period == null)
            return "";
        Date date = period.getDate();
        StringBuilder b = new StringBuilder();
        if (CalendarItem.flag == 0) {
            if (!StringHelper.isEmpty(period.prefix())) {
                b.append(period.prefix()).append(", ").append(dayFormat.format(date));
                return b.toString();
            }
            b.append(weekdayFormat.format(date));
        }
        if (CalendarItem.flag != 0) {
            b.append(period.prefix()).append(", ").append(dayFormat.format(date));
        }
        return b.toString();
    }

    /**
     * True only when the value is a CalendarPeriod and the component is a JLabel, which covers
     * both casts in the caller.
     */
    private boolean isPeriodLabel(Object value, final Component ret) {
        boolean b1 = false;
        if (CalendarItem.flag == 0) {
            b1 = value instanceof CalendarPeriod;
            boolean b2 = false;
            if (CalendarItem.flag == 0) {
                if (!b1)
                    return false;
                b2 = ret instanceof JLabel;
            }
            if(CalendarItem.flag == 0) {
                if (b2)
                    return true;
                return false;
            }
        }
        return b1;
    }
}
