package com.ib.chart;

import com.ib.chart.action.ChartActions;
import com.ib.chart.data.ChartData;
import com.ib.chart.gui.ChartContainer;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.gui.ChartToolBar;

import javax.swing.JFrame;

import cybezo.settings.ChartWindowConfig;

import feature.group.GroupEvent;

import jclient.Contract2;

import belvalio.WindowGroup;
import belvalio.chart.ChartPoint;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

/**
 * The chart window as its actions and tool bar see it: its charts, the main chart's settings and
 * data, its frame and its window group. A contract announced in its group becomes the main
 * chart's contract.
 */
public class ChartFrameHost extends ChartWindowHostBase
{
    private final ChartWindow window;
    private final ChartActions actions;
    private ChartToolBar toolbar;
    private volatile trader.common.tag.ActionGroup cursorMode = trader.common.tag.LabelKeys.SELECT_MODE;
    private final com.ib.chart.action.CursorActions cursorActions = new com.ib.chart.action.CursorActions(
            new ModeAction(trader.common.tag.LabelKeys.SELECT_MODE), new ModeAction(trader.common.tag.LabelKeys.ZOOM_MODE),
            new ModeAction(trader.common.tag.LabelKeys.PAN_MODE));

    /** Switches the window's cursor mode (select, zoom or pan). */
    // guess: the charts' mouse tools read the mode from their window; no interaction of the tree sets one yet
    private final class ModeAction extends javax.swing.AbstractAction
    {
        private final trader.common.tag.ActionGroup mode;

        ModeAction(trader.common.tag.ActionGroup mode)
        {
            super(mode.getText());
            this.mode = mode;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            cursorMode = mode;
        }
    }

    @Override
    public com.ib.chart.action.CursorActions getCursorActions()
    {
        return cursorActions;
    }

    /** The cursor mode the window's charts are in. */
    public trader.common.tag.ActionGroup getCursorMode()
    {
        return cursorMode;
    }

    public ChartFrameHost(ChartWindow window)
    {
        this.window = window;
        this.actions = new ChartActions(this);
    }

    void setToolbar(ChartToolBar toolbar)
    {
        this.toolbar = toolbar;
    }

    @Override
    public ChartContainer getContainer()
    {
        return window.getChartContainer();
    }

    @Override
    public ChartActions getActions()
    {
        return actions;
    }

    @Override
    public ChartToolBar getToolbar()
    {
        return toolbar;
    }

    @Override
    public ChartPane getChartPanel()
    {
        return window.getChartPanel();
    }

    @Override
    public ChartData getChartData()
    {
        ChartPane pane = getChartPanel();
        return pane == null ? null : pane.getDataSource();
    }

    @Override
    public TwsChartSettings getSettings()
    {
        ChartPane pane = getChartPanel();
        return pane == null ? null : pane.getChartSettings();
    }

    @Override
    public ChartWindowSetting getChartSetting()
    {
        return window.getSetting();
    }

    @Override
    public ChartWindowConfig getConfig()
    {
        TwsChartSettings settings = getSettings();
        return settings == null ? null : settings.getWindowConfig();
    }

    @Override
    public JFrame getFrame()
    {
        return window;
    }

    @Override
    public String getTitle()
    {
        return window.getTitle();
    }

    @Override
    public void setTitle(String title)
    {
        window.setTitle(title);
    }

    @Override
    public boolean isLoaded()
    {
        return getChartData() != null && getChartData().isLoaded();
    }

    /** Every chart of the window asks for its bars again. */
    @Override
    public void onRefresh()
    {
        for (ChartPane pane : getContainer().getCharts())
        {
            if (pane.getDataSource() != null)
            {
                pane.getDataSource().refresh();
            }
        }
    }

    @Override
    public void onClose()
    {
        window.dispose();
    }

    @Override
    public WindowGroup getWindowGroup()
    {
        return window.getWindowGroup();
    }

    public boolean accepts(Contract2 contract)
    {
        return !Contract2.isEmpty(contract);
    }

    /** The main chart charts the contract the group announced, and asks for its bars. */
    public void onGroupEvent(GroupEvent event)
    {
        TwsChartSettings settings = getSettings();
        if (settings != null && settings.getPrimaryGraph() != null && accepts(event.getContract()))
        {
            settings.getPrimaryGraph().setSource(new ChartPoint(event.getContract()));
            window.setTitle(event.getContract().getSymbol());
            onRefresh();
        }
    }
}
