/*
 * Holds a metric's raw bounds, centre and bucket edges, and gives every value back scaled for a
 * MetricRange through scale, so one Metric serves plain and percent displays. Setters store raw
 * numbers; getters multiply on each call and keep nothing scaled. getOffset, getWidth and
 * isSymmetric build on the scaled getters, so their results are in the units of the range asked
 * for.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.List;

import jtable.basic.IRowsMetrics.MetricRange;

/**
 * The value range of one scanner metric: its minimum, maximum and centre, and the bucket edges
 * received for it. Values are kept as plain numbers; a percent range shows them times 100.
 */
public class Metric {
    private String m_key;
    private String m_name;
    private double m_min;
    private double m_max;
    private double m_center;
    private final List<Double> m_edges = new ArrayList<Double>();

    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        m_key = key;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setMin(double min) {
        m_min = min;
    }

    public void setMax(double max) {
        m_max = max;
    }

    public void setCenter(double center) {
        m_center = center;
    }

    /**
     * Copies the given edges, so later changes to the caller's list do not reach the metric.
     */
    public void setEdges(List<Double> edges) {
        m_edges.clear();
        m_edges.addAll(edges);
    }

    private static double scale(MetricRange range) {
        return range == MetricRange.PCT || range == MetricRange.RATIO_PCT ? 100.0 : 1.0;
    }

    public double getMin(MetricRange range) {
        return m_min * scale(range);
    }

    public double getMax(MetricRange range) {
        return m_max * scale(range);
    }

    public double getCenter(MetricRange range) {
        return m_center * scale(range);
    }

    /** The bucket edges, ascending; empty when none were received. */
    public List<Double> getEdges(MetricRange range) {
        // Builds a new list on each call; changing it leaves the stored edges alone.
        List<Double> edges = new ArrayList<Double>(m_edges.size());
        for (Double edge : m_edges) {
            edges.add(edge * scale(range));
        }
        return edges;
    }

    public double getEdge(MetricRange range, int index) {
        return m_edges.get(index) * scale(range);
    }

    /** How far a value lies from the centre. */
    public double getOffset(MetricRange range, double value) {
        return Math.abs(value - getCenter(range));
    }

    /** The largest distance from the centre to either end of the range. */
    public double getWidth(MetricRange range) {
        // Example: min 0, max 10, centre 3 gives max(3, 7) = 7.
        return Math.max(Math.abs(getCenter(range) - getMin(range)), Math.abs(getMax(range) - getCenter(range)));
    }

    /** Whether the centre lies in the middle of the range. */
    public boolean isSymmetric(MetricRange range) {
        double half = (getMax(range) - getMin(range)) / 2.0;
        // The tolerance of four ulps absorbs rounding from halving and scaling; example min 0, max
        // 10, centre 5 gives half 5 and 0 + 5 - 5 = 0, so true.
        return Math.abs(getMin(range) + half - getCenter(range)) <= Math.ulp(half) * 4;
    }

    /** Whether the metric has a usable range. */
    public boolean isValid() {
        return m_min < m_max && m_center >= m_min && m_center <= m_max;
    }
}
