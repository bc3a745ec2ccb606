/*
 * Contract that the chart actions use to reach a chart window: its panels, toolbar, action sets,
 * settings, configuration and frame. It also declares the command handlers those actions call,
 * such as copy, paste, refresh, template saving and start and stop. Besides content, group
 * membership and hotkey targeting, which come from the extended interfaces, it adds a default
 * getWindow built on getChartPanel. ChartWindowHostBase gives a do-nothing version of every method
 * that can be overridden selectively.
 */
package com.ib.chart;

import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.gui.ChartContentPanel;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.gui.ChartToolBar;
import com.ib.chart.gui.ChartContainer;

import javax.swing.JFrame;

import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyTargetSource;

import belvalio.IContentProvider;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

/**
 * Chart window operations used by the chart actions.
 */
public interface ChartWindowHost extends IContentProvider, feature.group.GroupMember, HotkeyTargetSource
{
    public ChartContainer getContainer();

    public ChartActions getActions();

    /** The actions that switch the chart's cursor mode. */
    public com.ib.chart.action.CursorActions getCursorActions();

    public ChartToolBar getToolbar();

    /**
     * Returns the ChartPane, which is the panel that the chart actions call.
     */
    public ChartPane getChartPanel();

    /**
     * Despite the name, this returns the ChartContentPanel, not the ChartPane.
     */
    public ChartContentPanel getChartPane();

    /** The window the chart is shown in, or null while it is in none. */
    public default java.awt.Window getWindow() {
        // Null when there is no chart panel; otherwise whatever window the panel reports, which
        // may also be null.
        return getChartPanel() == null ? null : getChartPanel().getWindow();
    }

    public com.ib.chart.data.ChartData getChartData();

    public void onAddArrow();

    public void onClose();

    public void onCopy();

    public void onLayout();

    public void onPaste();

    public void onRefresh();

    public void onToggleCrosshair();

    public void setFullscreen(boolean state);

    public void onStart();

    public void onStop();

    public void onSaveChartTemplate();

    public void onSaveChartTemplateAs();

    public void reset();

    public void setTitle(String title);

    public String getTitle();

    public void onShowTrades();

    public void onShowHotButtons();

    public boolean isReadOnly();

    public boolean isModified();

    public TwsChartSettings getSettings();

    public ChartWindowSetting getChartSetting();

    public ChartWindowConfig getConfig();

    public boolean isLoaded();

    public boolean isTrading();

    public JFrame getFrame();

    public com.ib.chart.subchart.Subchart getSubchart();

    /** The context of the window's main chart. */
    public com.ib.chart.charting.ChartContext getChartContext();

    public trader.common.hotkey.HotkeyContext getHotkeyContext();
}
