/*
 * Holds one immutable level. isEnabled compares it exactly with Double.MAX_VALUE, so any other
 * value, even NaN, counts as a level to show.
 */
package com.ib.support.indicator;

/**
 * A level line an indicator's pane shows (its reference level).
 */
public class IndicatorLine {

    private final double level;

    /** @param level the level; Double.MAX_VALUE for none */
    public IndicatorLine(double level) {
        this.level = level;
    }

    public double getLevel() {
        return level;
    }

    /** @return whether there is a level to show */
    public boolean isEnabled() {
        return level != Double.MAX_VALUE;
    }
}
