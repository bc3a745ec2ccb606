/*
 * Base host in which every query returns null, false or a neutral constant and every command
 * handler does nothing, so subclasses override only what they support. A few members are built
 * from other members. getChartContext reads the chart panel, onCopy and onPaste need both the
 * actions and the chart panel, and the inherited getWindow also reads the chart panel. These
 * therefore return null or do nothing until a subclass overrides getChartPanel, and for copy and
 * paste also getActions.
 */
package com.ib.chart;

import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.gui.ChartContentPanel;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.gui.ChartToolBar;
import com.ib.chart.gui.ChartContainer;

import javax.swing.JFrame;

import cybezo.settings.ChartWindowConfig;

import belvalio.AbstractContent;
import belvalio.WindowGroup;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

/**
 * Default implementation of ChartWindowHost that does nothing and returns empty values.
 */
public abstract class ChartWindowHostBase implements ChartWindowHost
{
    public ChartContainer getContainer()
    {
        return null;
    }

    public AbstractContent getContent()
    {
        return null;
    }

    public com.ib.chart.subchart.Subchart getSubchart()
    {
        return null;
    }

    /**
     * The context of the panel's chart; null without a panel.
     */
    public com.ib.chart.charting.ChartContext getChartContext()
    {
        // Delegates to the pane so that overriding getChartPanel alone is enough to get a context.
        ChartPane pane = getChartPanel();
        return pane == null ? null : pane.getContext();
    }

    public trader.common.hotkey.HotkeyContext getHotkeyContext()
    {
        return null;
    }

    public void onCopy()
    {
        // Attaches the pane to the actions only when both exist; otherwise the call is a no-op.
        ChartActions actions = getActions();
        ChartPane pane = getChartPanel();
        if (actions != null && pane != null)
        {
            actions.attach(pane);
        }
    }

    public void onPaste()
    {
        // Mirrors onCopy but detaches the pane; both lookups must be non-null.
        ChartActions actions = getActions();
        ChartPane pane = getChartPanel();
        if (actions != null && pane != null)
        {
            actions.detach(pane);
        }
    }

    public com.ib.chart.data.ChartData getChartData()
    {
        return null;
    }

    public ChartContentPanel getChartPane()
    {
        return null;
    }

    public ChartToolBar getToolbar()
    {
        return null;
    }

    public ChartActions getActions()
    {
        return null;
    }

    public ChartWindowConfig getConfig()
    {
        return null;
    }

    public ChartWindowSetting getChartSetting()
    {
        return null;
    }

    public boolean isModified()
    {
        return false;
    }

    public ChartPane getChartPanel()
    {
        return null;
    }

    public boolean isLoaded()
    {
        return false;
    }

    public TwsChartSettings getSettings()
    {
        return null;
    }

    public String getTitle()
    {
        return null;
    }

    public boolean isTrading()
    {
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public JFrame getFrame()
    {
        return null;
    }

    public trader.common.hotkey.HotkeyTarget getHotkeyTarget()
    {
        // Returns a non-null sentinel, so callers can use the target without a null check.
        return trader.common.hotkey.HotkeyHandler.NONE;
    }

    public WindowGroup getWindowGroup()
    {
        // Reports the unknown group rather than null; joinGroup and leaveGroup below leave it
        // unchanged.
        return WindowGroup.GROUP_UNKNOWN;
    }

    public void joinGroup(feature.group.ViewGroup viewGroup)
    {
    }

    public void leaveGroup(feature.group.ViewGroup viewGroup)
    {
    }

    public void onShowHotButtons()
    {
    }

    public void onShowTrades()
    {
    }

    public void setTitle(String title)
    {
    }

    public void onLayout()
    {
    }

    public void onClose()
    {
    }

    public void reset()
    {
    }

    public void onSaveChartTemplate()
    {
    }

    public void onSaveChartTemplateAs()
    {
    }

    public void onRefresh()
    {
    }

    public void onAddArrow()
    {
    }

    public void onToggleCrosshair()
    {
    }

    public void setFullscreen(boolean state)
    {
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }
}
