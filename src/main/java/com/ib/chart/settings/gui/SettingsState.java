/*
 * Keeps a global flag for whether a chart settings dialog is open.
 */
package com.ib.chart.settings.gui;

/**
 * Whether a chart settings dialog is open: while it is, the charts leave the mouse alone.
 */
public final class SettingsState {
    /**
     * volatile lets a reader on any thread see the latest value set.
     */
    private static volatile boolean active;

    private SettingsState() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean open) {
        active = open;
    }
}
