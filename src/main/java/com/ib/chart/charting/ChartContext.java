package com.ib.chart.charting;


/**
 * One chart on screen. So far it holds the switches the chart code tests (flag: stop loops early;
 * debugMode: the debugging paths); the chart's parts its callers reach through it (view, model,
 * panes, settings) join it as they are written.
 */
public class ChartContext {

    public static boolean flag;

    public static boolean debugMode;

}
