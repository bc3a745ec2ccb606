/*
 * Three view flags with plain getters and setters. The marker starts shown, and tooltips and
 * custom painting start on. Setting a flag only stores it; no listener is notified.
 */
package com.ib.chart.charting;

/**
 * What a chart view shows over its bars: the time marker, tooltips, and whether it paints its
 * items itself.
 */
public class ViewSettings {
    private boolean markerHidden;
    private boolean tooltipEnabled = true;
    private boolean customPaintEnabled = true;

    public boolean isMarkerHidden() {
        return markerHidden;
    }

    public void setMarkerHidden(boolean markerHidden) {
        this.markerHidden = markerHidden;
    }

    public boolean isTooltipEnabled() {
        return tooltipEnabled;
    }

    public void setTooltipEnabled(boolean tooltipEnabled) {
        this.tooltipEnabled = tooltipEnabled;
    }

    public boolean isCustomPaintEnabled() {
        return customPaintEnabled;
    }

    public void setCustomPaintEnabled(boolean customPaintEnabled) {
        this.customPaintEnabled = customPaintEnabled;
    }
}
