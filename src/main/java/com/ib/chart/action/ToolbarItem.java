/*
 * Implementations make their own bar component from a hotkey manager and an accelerator switch,
 * and may name a lease type.
 */
package com.ib.chart.action;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * An item of the chart tool bar: it makes its own component for the bar.
 */
public interface ToolbarItem {

    /** The type of the lease the item holds while shown, or null for none. */
    Class<?> getLeaseType();

    JComponent createToolbarComponent(HotkeyMgr mgr, boolean withAccelerator);
}
