/*
 * One static int shared by every caller; the private constructor prevents instances.
 */
package com.ib.chart.action;

/**
 * The counter the chart menus test to stop their loops early; 0 in a normal run.
 */
public final class ControlFlags {

    public static int flag;

    private ControlFlags() {
    }
}
