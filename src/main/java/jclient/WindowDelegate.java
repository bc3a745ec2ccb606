/*
 * One object answers for a time and sales window kind: openWindow builds the frame from a chart
 * context, settings, a time zone and begin, end and period times, and the remaining calls query or
 * change that open window's state or apply new chart settings and a selection group to it.
 */
package jclient;

import java.util.TimeZone;

import javax.swing.JFrame;

import solleza.ChartContext;

import pelbetec.selection.SelectionGroup;

import belvalio.chart.ChartSource;

import trader.common.factory.ClassRegistry;
import trader.tab.TabModel;

/**
 * A window kind opened and handled through one object (the time and sales window, or its chart
 * variant): it makes the window and passes the window operations on to it.
 */
public interface WindowDelegate {

    ClassRegistry getFactory();

    TabModel createTapeView(PageTableModel model);

    boolean isOpen();

    void applySettings(ChartSource settings, SelectionGroup group);

    void close();

    void setClosable(boolean closable);

    void setMaximized(boolean maximized);

    String getTitle();

    void restore();

    void minimize();

    void setResizable(boolean resizable);

    JFrame openWindow(ChartContext context, String classSignature, Object value, SelectionGroup group, ChartSource settings, TimeZone tz, long beginTime, long endTime, long periodTime);
}
