/*
 * Stores one indicator line as parallel time and value arrays kept in ascending time order, so
 * update can find a bar by binary search and insert a new one in place. Reads outside the stored
 * range return the MAX_VALUE markers that ValueSource describes. Named sub-series share the bar
 * size and are cleared with their parent.
 */
package com.ib.support.indicator;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One line an indicator draws: values by bar time, in time order, written by its calculator and
 * read back by index (other calculators read it as their input). Sub-series hold intermediate
 * values under a name.
 */
public class OutputSeries implements ValueSeries, SignalChecker {

    private final String m_name;
    private final long m_barSize;
    private long[] m_times = new long[16];
    private double[] m_values = new double[16];
    private int m_size;
    private final Map<String, OutputSeries> m_subSeries = new LinkedHashMap<>();

    /**
     * @param barSize the bar size of the chart in seconds
     */
    public OutputSeries(String name, long barSize) {
        m_name = name;
        m_barSize = barSize;
    }

    @Override
    public String getName() {
        return m_name;
    }

    /** @return the bar size of the chart in seconds */
    public long getBarSize() {
        return m_barSize;
    }

    /** @return the sub-series of that name, made on first use */
    public OutputSeries createSubSeries(String name) {
        // The sub-series name joins the parent's name and the key with a space, so a series named
        // MACD with the key signal gives "MACD signal". Later calls with the same key return the
        // same object.
        return m_subSeries.computeIfAbsent(name, key -> new OutputSeries(m_name + " " + key, m_barSize));
    }

    @Override
    public int size() {
        return m_size;
    }

    @Override
    public double getValue(int index) {
        return index >= 0 && index < m_size ? m_values[index] : Double.MAX_VALUE;
    }

    @Override
    public long getTime(int index) {
        return index >= 0 && index < m_size ? m_times[index] : Long.MAX_VALUE;
    }

    /** The same as update: keeps the value for the bar time. */
    public int setValue(boolean replaceLast, long time, double value) {
        return update(replaceLast, time, value);
    }

    @Override
    public synchronized int update(boolean replaceLast, long time, double value) {
        // Overwrites the last slot whatever its time. On an empty series this branch is skipped
        // and the value is inserted normally.
        if (replaceLast && m_size > 0) {
            m_times[m_size - 1] = time;
            m_values[m_size - 1] = value;
            return m_size - 1;
        }
        int index = Arrays.binarySearch(m_times, 0, m_size, time);
        if (index >= 0) {
            m_values[index] = value;
            return index;
        }
        // Turns the negative search result into the insertion point. With times 10, 20 and 30 and
        // a time of 25, binarySearch gives -3, so index is 2; 30 moves to slot 3 and the size
        // becomes 4.
        index = -index - 1;
        // Doubles both arrays together when they are full, starting from 16, so they always stay
        // the same length.
        if (m_size == m_times.length) {
            m_times = Arrays.copyOf(m_times, m_size * 2);
            m_values = Arrays.copyOf(m_values, m_size * 2);
        }
        System.arraycopy(m_times, index, m_times, index + 1, m_size - index);
        System.arraycopy(m_values, index, m_values, index + 1, m_size - index);
        m_times[index] = time;
        m_values[index] = value;
        m_size++;
        return index;
    }

    @Override
    public synchronized void clear() {
        // Only the size is reset; the arrays keep their capacity, and reads no longer reach the
        // old entries because they check the size.
        m_size = 0;
        for (OutputSeries sub : m_subSeries.values()) {
            sub.clear();
        }
    }
}
