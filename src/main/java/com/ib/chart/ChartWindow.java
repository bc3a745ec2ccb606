/*
 * Builds a top-level frame from a chart window setting: the charts go into a container in the
 * centre, a tool bar backed by a ChartFrameHost goes on top, and a menu bar carries the indicator,
 * modify-or-remove and template menus. The host is made after the charts are added and is then set
 * on each chart's context, so the charts, the bar and the menus act through one host. The main
 * chart (the container's first) drives the title, the hotkeys and the selection. A Feeds registry
 * records which content panels listen to each data feed.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartContainer;
import com.ib.chart.gui.ChartEvent;
import com.ib.chart.gui.ChartListener;
import com.ib.chart.gui.ChartPane;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;

import belvalio.WindowGroup;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.gui.ChartContentPanel;

/**
 * A top-level window holding one or more charts (one under the other or on tabs) built from a
 * chart window setting.
 */
public class ChartWindow extends JFrame implements pelbetec.HotkeyTarget, pelbetec.selection.SelectionSource
{
    /** Accepts the files a chart window is saved in. */
    public static final FileFilter chartFilter = new FileFilter()
    {
        // Matches on the name alone and ignores case: "Daily.XML" lowercases to "daily.xml" and is
        // accepted, while "daily.xml.bak" is not.
        public boolean accept(File file)
        {
            return file.getName().toLowerCase().endsWith(CHART_EXTENSION);
        }
    };

    // guess: no file names the extension of a saved chart window; the chart definition files are xml
    static final String CHART_EXTENSION = ".xml";

    /**
     * The content panels registered for each feed of the window: quotes, trades, bars, news and
     * the legend.
     */
    public static final class Feeds
    {
        /**
         * Maps a feed name ("quote", "trades", "bars", "news", "legend") to the panels registered
         * for it; a feed gets its set on its first registration.
         */
        private final Map<String, Set<ChartContentPanel>> feeds = new HashMap<String, Set<ChartContentPanel>>();

        /**
         * Adds the panel when on is true and removes it otherwise. The set is created even for a
         * removal. Registering a panel twice keeps one entry, and removing an unregistered panel
         * changes nothing.
         */
        private void register(String feed, ChartContentPanel panel, boolean on)
        {
            Set<ChartContentPanel> set = feeds.get(feed);
            if (set == null)
            {
                feeds.put(feed, set = new HashSet<ChartContentPanel>());
            }
            if (on)
            {
                set.add(panel);
            }
            else
            {
                set.remove(panel);
            }
        }

        /**
         * Returns the live registered set, so changes made to it show in the registry; a feed
         * never registered yields a new empty set that is not kept.
         */
        public Set<ChartContentPanel> get(String feed)
        {
            Set<ChartContentPanel> set = feeds.get(feed);
            return set == null ? new HashSet<ChartContentPanel>() : set;
        }

        public void registerQuote(ChartContentPanel panel, boolean on)
        {
            register("quote", panel, on);
        }

        public void registerTrades(ChartContentPanel panel, boolean on)
        {
            register("trades", panel, on);
        }

        public void registerBars(ChartContentPanel panel, boolean on)
        {
            register("bars", panel, on);
        }

        public void registerNews(ChartContentPanel panel, boolean on)
        {
            register("news", panel, on);
        }

        public void registerLegend(ChartContentPanel panel, boolean on)
        {
            register("legend", panel, on);
        }
    }

    private final ChartWindowSetting setting;
    private final ChartContainer container = new ChartContainer();
    private final Feeds listeners = new Feeds();
    private WindowGroup windowGroup = WindowGroup.GROUP_UNKNOWN;
    private boolean locked;

    public ChartWindow(ChartWindowSetting setting)
    {
        this.setting = setting;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(container, BorderLayout.CENTER);
        container.setTabbed(setting.isTabbed());
        // Charts are added in the setting's order, so the first setting becomes the main chart
        // that getChartPanel returns.
        for (TwsChartSettings chart : setting.getChartSettings())
        {
            container.addChart(chart, false);
        }
        // the window's tool bar runs the chart actions on the window's charts
        ChartFrameHost host = new ChartFrameHost(this);
        com.ib.chart.gui.ChartToolBar toolbar = new com.ib.chart.gui.ChartToolBar(host);
        // The host gets its bar before initToolbar runs, so anything the bar asks of the host
        // during set-up already sees the bar.
        host.setToolbar(toolbar);
        toolbar.initToolbar();
        // the bar takes its configured items once it shows (reload does nothing before)
        toolbar.addHierarchyListener(e -> {
            // Reacts only when the showing flag changes and the bar is now shown, so every time
            // the bar appears again, not only the first time, its items are reloaded and its
            // buttons refreshed; other hierarchy changes are ignored.
            if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && toolbar.isShowing())
            {
                toolbar.reload();
                toolbar.refreshButtons();
            }
        });
        getContentPane().add(toolbar.getView(), BorderLayout.NORTH);
        // the window's menu bar: the indicators the plug-ins registered, added to the main chart
        javax.swing.JMenuBar menuBar = new javax.swing.JMenuBar();
        menuBar.add(host.getActions().createIndicatorsMenu());
        menuBar.add(host.getActions().createModifyOrRemoveMenu());
        // the window's chart templates: save the main chart's settings as one, or apply one
        javax.swing.JMenu templates = new javax.swing.JMenu(ji18n.Language.get("Chart_templates"));
        templates.add(new trader.action.ReflectiveAction(host, "Save_template", "onSaveChartTemplate"));
        templates.add(new trader.action.ReflectiveAction(host, "Save_template_as", "onSaveChartTemplateAs"));
        templates.add(new trader.action.ReflectiveAction(host, "Chart_templates", "onChartTemplates"));
        menuBar.add(templates);
        setJMenuBar(menuBar);
        // Runs after the host exists, so every chart's context reaches the same host as the bar
        // and the menus.
        for (ChartPane pane : container.getCharts())
        {
            pane.getContext().setHost(host);
        }
        update(false); // not packed: its native window is made as it shows, at the size its opener gave it (a packed one could come back to its packed size)
        cybezo.settings.AngularDirectionMap.register(this);
    }

    /** The window's hotkeys (its tool bar's order buttons) act on its main chart. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler()
    {
        // Falls back to HotkeyHandler.NONE when the window has no main chart or that chart has no
        // panel yet, so callers need not check for a missing chart.
        ChartPane pane = getChartPanel();
        return pane == null || pane.getChartPanel() == null ? trader.common.hotkey.HotkeyHandler.NONE : pane.getChartPanel().getHotkeyHandler();
    }

    /** The window's selection: its main chart's contract. */
    public pelbetec.selection.SelectionProvider getSelectionProvider()
    {
        // Falls back to SelectionProvider.NONE in the same two cases.
        ChartPane pane = getChartPanel();
        return pane == null || pane.getChartPanel() == null ? pelbetec.selection.SelectionProvider.NONE : pane.getChartPanel().getSelectionProvider();
    }

    /**
     * Gives code in the package the window's feed registry; there is no instance getter for it.
     */
    static Feeds getListeners(ChartWindow window)
    {
        return window.listeners;
    }

    /** A chart can be toggled when it has settings and is not waiting for data. */
    public static boolean canToggle(ChartPane pane)
    {
        // A null pane throws, since its settings are read without a check.
        return pane.getChartSettings() != null && !pane.isPending();
    }

    public ChartWindowSetting getSetting()
    {
        return setting;
    }

    public ChartContainer getChartContainer()
    {
        return container;
    }

    /** The main (first) chart of the window. */
    public ChartPane getChartPanel()
    {
        return container.getMainChart();
    }

    public ChartContext getChartContext()
    {
        ChartPane pane = getChartPanel();
        // Null when the window has no main chart.
        return pane == null ? null : pane.getContext();
    }

    public JFrame getFrame()
    {
        return this;
    }

    /** Whether the window is locked: no further chart is added to it. */
    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public WindowGroup getWindowGroup()
    {
        return windowGroup;
    }

    public void setWindowGroup(WindowGroup windowGroup)
    {
        this.windowGroup = windowGroup;
    }

    /** One event for each chart of the window, in order. */
    public List<ChartEvent> getEvents()
    {
        // Builds a new list on each call, filled in the order in which the container visits its
        // charts.
        final List<ChartEvent> events = new ArrayList<ChartEvent>();
        visitCharts(new ChartListener()
        {
            public void process(ChartEvent event)
            {
                events.add(event);
            }
        });
        return events;
    }

    public void visitCharts(ChartListener listener)
    {
        container.visitCharts(listener);
    }

    /** Shows the main chart's symbol as the title (as the window opens) and lays the charts out again; a full update also repacks. */
    public void update(boolean full)
    {
        ChartPane pane = getChartPanel();
        // The title is empty when there is no main chart or its symbol is null. A main chart is
        // expected to have settings, because they are read without a check.
        setTitle(pane == null || pane.getChartSettings().getSymbol() == null ? "" : pane.getChartSettings().getSymbol());
        // Revalidating lays the container out again and repainting redraws it, so a changed chart
        // shows even when the frame keeps its size.
        container.revalidate();
        container.repaint();
        if (full)
        {
            // A full update resizes the frame to its preferred size, replacing any size it was
            // given.
            pack();
        }
    }
}
