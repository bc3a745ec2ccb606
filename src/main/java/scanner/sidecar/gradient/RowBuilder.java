/*
 * Holds one gradient cell's value. update stores the value, its data and the colour scale, then
 * asks the row metrics for the step of the value in the column's VALUE range. The package-level
 * static helpers read the index and emptiness and replace the colour scale. copy returns a new
 * builder with the same field values.
 */
package scanner.sidecar.gradient;

import jcolumn.TickerColumn;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.RowFilter;

/**
 * The state of one gradient cell: the column's value, the step the value falls into and the
 * colour scale it is drawn with.
 */
public class RowBuilder {
    /**
     * Starts as NaN, so a builder that was never updated counts as empty.
     */
    private double value = Double.NaN;
    /**
     * The step index; it is 0 for empty values or missing metrics, the step GradientColors draws
     * neutral.
     */
    private int index;
    private GradientColors colors;
    private Object data;

    public RowBuilder copy() {
        RowBuilder copy = new RowBuilder();
        copy.value = value;
        copy.index = index;
        copy.colors = colors;
        copy.data = data;
        return copy;
    }

    /** Places the value of the column in the steps of the row metrics. */
    public void update(TickerColumn column, RowFilter rowMetrics, GradientColors colors, double value, Object data) {
        this.value = value;
        this.data = data;
        this.colors = colors;
        // Emptiness is tested after the new value is stored, so that value decides it; for
        // example, Double.MAX_VALUE gives index 0 without calling getStep.
        this.index = isEmpty(this) || rowMetrics == null ? 0 : rowMetrics.getStep(column.getId(), MetricRange.VALUE, value);
    }

    public double getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }

    public GradientColors getColorScale() {
        // Without a scale, a new zero-step GradientColors is returned on each call, and it gives
        // the neutral palette for every step.
        return colors != null ? colors : new GradientColors(0);
    }

    static void applyColors(RowBuilder model, GradientColors colors) {
        // A null scale leaves the current one in place.
        if (colors != null) {
            model.colors = colors;
        }
    }

    /** No value to show: none came, or the farm's "no value" mark. */
    static boolean isEmpty(RowBuilder model) {
        return Double.isNaN(model.value) || model.value == Double.MAX_VALUE;
    }

    static int getIndex(RowBuilder model) {
        return model.index;
    }
}
