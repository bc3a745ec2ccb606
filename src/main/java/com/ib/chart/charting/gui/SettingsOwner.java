package com.ib.chart.charting.gui;

/**
 * A window that belongs to a chart setting being edited (the drop-down of a selector): while focus
 * moves into it, the selector's drop-down stays open.
 */
public interface SettingsOwner {
}
