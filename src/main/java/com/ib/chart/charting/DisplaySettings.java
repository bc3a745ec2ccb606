/*
 * Two switches for the time-axis labels, both on by default. The setters only store the flag and
 * notify no one, so a change is seen only by code that reads the flag again.
 */
package com.ib.chart.charting;

/**
 * The labels a chart's time axis shows: the marker at the cursor and the time of the current bar.
 */
public class DisplaySettings {
    private boolean cursorMarkerEnabled = true;
    private boolean currentLabelEnabled = true;

    public boolean isCursorMarkerEnabled() {
        return cursorMarkerEnabled;
    }

    public void setCursorMarkerEnabled(boolean cursorMarkerEnabled) {
        this.cursorMarkerEnabled = cursorMarkerEnabled;
    }

    public boolean isCurrentLabelEnabled() {
        return currentLabelEnabled;
    }

    public void setCurrentLabelEnabled(boolean currentLabelEnabled) {
        this.currentLabelEnabled = currentLabelEnabled;
    }
}
