/*
 * Holds one bar's user edits as plain fields, with Double.MAX_VALUE as the starting value of each
 * price, volume and average price. getBarColor/setBarColor and getChartColor/setChartColor are two
 * names for one field, so a color set through either pair is seen through both. copyFrom and clear
 * move all eight fields at once, so a bar is either fully copied or fully reset.
 */
package belvalio.chart;

import cybezo.settings.AdjustableChartColor;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

/**
 * What the user changed on one bar of a chart: replacement prices, volume and average price, the
 * replaced flag, and a color of its own. Double.MAX_VALUE marks a value that is not replaced.
 */
public class BarReplacementData implements DontObfuscate {
    private double m_open = Double.MAX_VALUE;
    private double m_high = Double.MAX_VALUE;
    private double m_low = Double.MAX_VALUE;
    private double m_close = Double.MAX_VALUE;
    private double m_volume = Double.MAX_VALUE;
    private double m_wap = Double.MAX_VALUE;
    private boolean m_replaced;
    /**
     * Shared by both color accessor pairs; null while the bar has no color of its own.
     */
    private AdjustableChartColor m_chartColor;

    /** The color the user gave the bar (the one it is drawn with, getChartColor); null for the chart's own. */
    public cybezo.settings.AdjustableChartColor getBarColor() {
        return m_chartColor;
    }

    public void setBarColor(cybezo.settings.AdjustableChartColor barColor) {
        m_chartColor = barColor;
    }

    public double getOpen() {
        return m_open;
    }

    public void setOpen(double open) {
        m_open = open;
    }

    public double getHigh() {
        return m_high;
    }

    public void setHigh(double high) {
        m_high = high;
    }

    public double getLow() {
        return m_low;
    }

    public void setLow(double low) {
        m_low = low;
    }

    public double getClose() {
        return m_close;
    }

    public void setClose(double close) {
        m_close = close;
    }

    public double getVolume() {
        return m_volume;
    }

    public void setVolume(double volume) {
        m_volume = volume;
    }

    public double getWap() {
        return m_wap;
    }

    public void setWap(double wap) {
        m_wap = wap;
    }

    /** @return true when a replacement bar is given: its high and low are set */
    public boolean hasReplacementItem() {
        // Only high and low are checked: a bar with just open, close, volume or average price set
        // does not count as a replacement item.
        return ArrayUtils.isValid(m_high) && ArrayUtils.isValid(m_low);
    }

    public boolean isReplaced() {
        return m_replaced;
    }

    public void setReplaced(boolean replaced) {
        m_replaced = replaced;
    }

    public AdjustableChartColor getChartColor() {
        return m_chartColor;
    }

    public void setChartColor(AdjustableChartColor chartColor) {
        m_chartColor = chartColor;
    }

    /** Takes every value, the flag and the color of the other data. */
    public void copyFrom(BarReplacementData other) {
        m_open = other.m_open;
        m_high = other.m_high;
        m_low = other.m_low;
        m_close = other.m_close;
        m_volume = other.m_volume;
        m_wap = other.m_wap;
        m_replaced = other.m_replaced;
        // The color is taken by reference, so afterwards both data hold the same color object.
        m_chartColor = other.m_chartColor;
    }

    /** Forgets every replacement, the flag and the color. */
    public void clear() {
        // Leaves the object as a newly made one would be: every value back at Double.MAX_VALUE,
        // not replaced, and no color.
        m_open = Double.MAX_VALUE;
        m_high = Double.MAX_VALUE;
        m_low = Double.MAX_VALUE;
        m_close = Double.MAX_VALUE;
        m_volume = Double.MAX_VALUE;
        m_wap = Double.MAX_VALUE;
        m_replaced = false;
        m_chartColor = null;
    }
}
