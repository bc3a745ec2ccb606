/*
 * Base of result-set entries, holding only a mutable millisecond time that subclasses inherit; it
 * is zero until setTime is called.
 */
package solleza.xml;

import jxmlable.DontObfuscate;

/**
 * One entry of a result set (a bar, a tick, a gap...) at a time in milliseconds.
 */
public abstract class Event implements DontObfuscate {
    private long m_time;

    public long getTime() {
        return m_time;
    }

    public void setTime(long time) {
        m_time = time;
    }
}
