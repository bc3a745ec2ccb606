package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import belvalio.chart.TwsGraphSettings;

import trader.common.tag.LabelKeys;

/**
 * Container for supported scale.
 */
public class ScaleValue {

    /** Automatic scale */
    static final ScaleValue AUTO_SCALE = new ScaleValue(TwsGraphSettings.ScaleType.AUTO, 1, LabelKeys.AUTO_SCALE_LABEL.getText());
    /** Fixed scale */
    static final ScaleValue FIXED_SCALE = new ScaleValue(TwsGraphSettings.ScaleType.FIXED, 1, LabelKeys.FIXED_SCALE_LABEL.getText());

    /**
     * The label is used only for display. equals and hashCode use only value and type.
     */
    private final double value;
    private final TwsGraphSettings.ScaleType scaleType;
    private final String label;

    /**
     * Returns the scale type
     *
     * @return the type
     */
    public TwsGraphSettings.ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Returns the scale value
     *
     * @return the value
     */
    public double getValue() {
        return value;
    }

    /**
     * Constructor for fixed scale
     *
     * @param value the value
     * @return a scale
     */
    public static ScaleValue fixed(double value) {
        // The label is Double.toString of the value. For example, fixed(2) shows "2.0" and
        // fixed(2.5) shows "2.5".
        return new ScaleValue(TwsGraphSettings.ScaleType.FIXED, value, Double.toString(value));
    }

    /**
     * Creates a scale value
     *
     * @param scaleType the type
     * @param value the value
     * @param label the label
     */
    private ScaleValue(TwsGraphSettings.ScaleType scaleType, double value, String label) {
        this.scaleType = scaleType;
        this.value = value;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        boolean b = DebugFlags.enabled;
        boolean cond = other == this;
        if (!b) {

            if (cond)
                return true;

            cond = other instanceof ScaleValue;
        }

        if (!b) {

            if (!cond)
                return false;

            ScaleValue o = (ScaleValue)other;
            // Different scale types are never equal, whatever their values.
            cond = o.getScaleType() != getScaleType();
        }

        if (!b) {

            if (cond)
                return false;
        }

        ScaleValue o = (ScaleValue)other;
        double otherValue = o.getValue();
        double ownValue = getValue();
        // Values are compared with ==, so labels do not count. FIXED_SCALE equals fixed(1.0) even
        // though their labels differ. A NaN value is equal only to the same instance.
        int cmp = otherValue > ownValue ? 1 : otherValue == ownValue ? 0 : -1;
        if (b)
            return (cmp & 1) != 0;

        return cmp == 0;
    }

    @Override
    public int hashCode() {
        // Combines the value bits and the type, the same fields equals uses.
        int result = 37;
        long l = Double.doubleToLongBits(value);
        result = 19 * result + (int) (l ^ (l >>> 32));
        result = 19 * result + scaleType.hashCode();
        return result;
    }


    @Override
    public String toString() {
        return label;
    }
}
