/*
 * Converts between TradingTime and a saved millisecond count. wrap writes a time's milliseconds
 * into a given wrapper or a new one, unwrap builds a TradingTime back from them, and toString
 * formats them. A null passes through both ways.
 */
package belvalio;

import jutils.TradingTime;

import jxmlable.DontObfuscate;

/**
 * A point in time as saved in the settings file, in milliseconds.
 */
public class JtsCalendarWrapper implements DontObfuscate {
    private long m_millis;

    /** Used when the time is read from the settings file. */
    public JtsCalendarWrapper() {
    }

    /**
     * @return the wrapper holding the time: the given one reused when there is one, a new one
     *         otherwise; null for no time
     */
    public static JtsCalendarWrapper wrap(JtsCalendarWrapper wrapper, TradingTime time) {
        // A null time returns null even when a wrapper is given, and leaves that wrapper
        // unchanged.
        if (time == null) {
            return null;
        }
        // Reusing the wrapper changes the caller's object in place: wrap(w, t) returns w itself
        // with its milliseconds replaced by t's.
        JtsCalendarWrapper result = wrapper != null ? wrapper : new JtsCalendarWrapper();
        result.m_millis = time.getTimeInMillis();
        return result;
    }

    /** @return the time held by the wrapper, or null for no wrapper */
    public static TradingTime unwrap(JtsCalendarWrapper wrapper) {
        return wrapper == null ? null : TradingTime.of(wrapper.m_millis);
    }

    @Override
    public String toString() {
        return TradingTime.format(m_millis);
    }
}
