package solleza;

import jutils.ArrayUtils;
import jutils.TradingTime;

/**
 * Formatting helpers of chart items: times given as text are read in the forms TradingTime reads.
 */
public final class ItemFormatter {

    private ItemFormatter() {
    }

    /**
     * @return the time the text gives, in milliseconds; 0 when the text is empty or gives no
     *         time
     */
    public static long parseTime(String text) {
        if (ArrayUtils.isEmpty(text)) {
            return 0;
        }
        TradingTime time = TradingTime.parse(text);
        return time == null ? 0 : time.getTimeInMillis();
    }

    /** @return the time cut to the whole second it falls in (items are timed to the second) */
    public static long normalizeTime(long time) {
        return Math.floorDiv(time, 1000L) * 1000L;
    }

    /**
     * @return the label of the time: the time as the format writes it (for a bar of a second or
     *         longer first cut to its whole second, as items are timed), and the time itself
     */
    public static jutils.TickLabel formatTime(java.util.Date time, java.text.DateFormat format, long interval) {
        return new jutils.TickLabel(format.format(interval >= 1000L ? new java.util.Date(normalizeTime(time.getTime())) : time), time);
    }

    /** @return the axis label of the time (formatTime) */
    public static jutils.TickLabel createLabel(java.util.Date time, java.text.DateFormat format, long interval) {
        return formatTime(time, format, interval);
    }
}
