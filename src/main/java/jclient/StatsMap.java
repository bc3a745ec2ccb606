/*
 * A map from stat id to a boxed Integer or Float, filled by put and read back as either type.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of one misc stats tick, by stat id: integers and floats as the tick carries them.
 */
public class StatsMap {

    private final Map<Integer, Number> m_values = new HashMap<Integer, Number>();

    /**
     * Putting an id again replaces its value, whichever type it had.
     */
    public void put(int id, int value) {
        m_values.put(Integer.valueOf(id), Integer.valueOf(value));
    }

    public void put(int id, float value) {
        m_values.put(Integer.valueOf(id), Float.valueOf(value));
    }

    public boolean containsKey(int id) {
        return m_values.containsKey(Integer.valueOf(id));
    }

    public double getDouble(int id) {
        // An absent id gives null here, so this throws NullPointerException; check containsKey
        // first.
        return m_values.get(Integer.valueOf(id)).doubleValue();
    }

    public int getInt(int id) {
        // A float is cut toward zero, e.g. 2.7f reads as 2.
        return m_values.get(Integer.valueOf(id)).intValue();
    }
}
