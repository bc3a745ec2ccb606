/*
 * Adapts a ChartWindow to the host its actions, tool bar and dialogs call. Most getters forward to
 * the window or its main pane (getChartPanel) and give null when there is no main pane. Commands
 * act either on the main pane or on every pane of the container. Templates are saved as
 * ChartWindowSetting XML with each graph's source and contract cleared, and opening one rebuilds
 * the main chart for its current contract. The cursor mode is a volatile field that the mode
 * actions set and getCursorMode reads.
 */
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
public class ChartFrameHost extends ChartWindowHostBase implements com.ib.chart.settings.gui.TemplateEditor
{
    /**
     * Both the frame that getFrame returns and where the panes and settings are looked up on every
     * call; nothing of them is cached here.
     */
    private final ChartWindow window;
    private final ChartActions actions;
    /**
     * Null until setToolbar is called; getToolbar and onConfigureToolBar read it.
     */
    private ChartToolBar toolbar;
    /**
     * volatile, so a read through getCursorMode on any thread sees the latest mode an action
     * stored; it starts as select mode.
     */
    private volatile trader.common.tag.ActionGroup cursorMode = trader.common.tag.LabelKeys.SELECT_MODE;
    /**
     * One action per mode, for select, zoom and pan in that order; performing one only stores its
     * mode.
     */
    private final com.ib.chart.action.CursorActions cursorActions = new com.ib.chart.action.CursorActions(
            new ModeAction(trader.common.tag.LabelKeys.SELECT_MODE), new ModeAction(trader.common.tag.LabelKeys.ZOOM_MODE),
            new ModeAction(trader.common.tag.LabelKeys.PAN_MODE));

    /** Switches the window's cursor mode (select, zoom or pan). */
    // guess: the charts' mouse tools read the mode from their window (ChartMouseTools.isActive); the tool bar's cursor mode drop-down sets it
    private final class ModeAction extends javax.swing.AbstractAction
    {
        private final trader.common.tag.ActionGroup mode;

        ModeAction(trader.common.tag.ActionGroup mode)
        {
            // The action's name is the mode's label text, which is what a menu item or button
            // built from the action shows.
            super(mode.getText());
            this.mode = mode;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            // Only the field changes; nothing is redrawn here.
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

    /**
     * Null when the window has no main pane yet, which isLoaded checks for.
     */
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

    /** The window's saved state: the charts it shows (contract, bar size ...), which ContentWindowFactory reopens. */
    @Override
    public belvalio.AbstractContent getContent()
    {
        // Built fresh on each call from the window's tabbed flag and the current settings of each
        // pane, in the container's order.
        ChartWindowSetting setting = new ChartWindowSetting();
        setting.setTabbed(window.getSetting().isTabbed());
        for (ChartPane pane : getContainer().getCharts())
        {
            setting.addChart(pane.getChartSettings());
        }
        belvalio.ChartWindowContent content = new belvalio.ChartWindowContent();
        content.setSetting(setting);
        return content;
    }

    @Override
    public ChartWindowConfig getConfig()
    {
        // The window config comes from the main chart's settings and is null when there is no main
        // pane.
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
        // Panes without a data source are skipped instead of failing.
        for (ChartPane pane : getContainer().getCharts())
        {
            if (pane.getDataSource() != null)
            {
                pane.getDataSource().refresh();
            }
        }
    }

    /** Shows or hides the crosshair (lines through the mouse's point) on the window's charts, as the main chart's setting turns. */
    @Override
    public void onToggleCrosshair()
    {
        // The new value is the opposite of the main chart's setting, applied to every pane, so
        // panes that differed all end up the same. With no main settings, show is false and every
        // crosshair is hidden.
        boolean show = getSettings() != null && !getSettings().isShowCrosshair();
        for (ChartPane pane : getContainer().getCharts())
        {
            pane.getChartSettings().setShowCrosshair(show);
            // A pane without a chart panel gets only its setting changed.
            if (pane.getChartPanel() != null)
            {
                pane.getChartPanel().getChart().getXYPlot().setDomainCrosshairVisible(show);
                pane.getChartPanel().getChart().getXYPlot().setRangeCrosshairVisible(show);
            }
        }
    }

    /** Shows or hides the main chart's order buttons. */
    @Override
    public void onShowHotButtons()
    {
        ChartPane pane = getChartPanel();
        if (pane != null)
        {
            pane.toggleButtonPanel();
        }
    }

    /** The next press on the main chart starts an arrow there; the drag draws it to its end. */
    @Override
    public void onAddArrow()
    {
        ChartPane pane = getChartPanel();
        if (pane != null)
        {
            pane.getMouseTools().startArrow();
        }
    }

    /** The tool bar's configure entry: a check box an item of the window's tool bar; the checked ones are shown. */
    public void onConfigureToolBar()
    {
        // A LinkedHashMap keeps the boxes in tool bar order. Separators get no box, so their state
        // never changes.
        java.util.Map<cybezo.settings.ChartToolbarItem, javax.swing.JCheckBox> boxes = new java.util.LinkedHashMap<>();
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
        for (Object item : getConfig().getToolbarItems())
        {
            cybezo.settings.ChartToolbarItem chartItem = (cybezo.settings.ChartToolbarItem) item;
            if (!chartItem.getAction().isSeparator())
            {
                boxes.put(chartItem, new javax.swing.JCheckBox(chartItem.toString(), chartItem.isShown()));
                panel.add(boxes.get(chartItem));
            }
        }
        if (javax.swing.JOptionPane.showConfirmDialog(window, panel, ji18n.Language.get("configure_toolbar_Txt"),
                javax.swing.JOptionPane.OK_CANCEL_OPTION, javax.swing.JOptionPane.PLAIN_MESSAGE) == javax.swing.JOptionPane.OK_OPTION)
        {
            // The items change only on OK, and the tool bar is then reloaded to show them; cancel
            // leaves every item as it was.
            boxes.forEach((item, box) -> item.setChartActionEnabled(box.isSelected()));
            toolbar.reload();
        }
    }

    @Override
    public void onClose()
    {
        window.dispose();
    }

    /** Saves the main chart's settings to the template it came from, or under a new name when none. */
    @Override
    public void onSaveChartTemplate()
    {
        TwsChartSettings settings = getSettings();
        // The stored template name may be a full path, so only its file name is reused and the
        // save resolves the path again.
        if (settings != null && jutils.ArrayUtils.isNotEmpty(settings.getTemplateName()))
        {
            saveTemplate(new java.io.File(settings.getTemplateName()).getName());
        }
        else
        {
            onSaveChartTemplateAs();
        }
    }

    /** Saves the main chart's settings as a template (a .tpl file of the settings directory) of the name the user gives. */
    @Override
    public void onSaveChartTemplateAs()
    {
        String name = javax.swing.JOptionPane.showInputDialog(window, ji18n.Language.get("Chart_template_file"));
        if (name != null && !name.trim().isEmpty())
        {
            // The name is trimmed and given the .tpl ending when it lacks one, so " gold " becomes
            // "gold.tpl". A blank or cancelled entry saves nothing.
            saveTemplate(name.trim().endsWith(".tpl") ? name.trim() : name.trim() + ".tpl");
        }
    }

    private void saveTemplate(String name)
    {
        TwsChartSettings settings = getSettings();
        if (settings == null)
        {
            return;
        }
        // a template charts no contract: it is bound to the chart's contract when applied
        TwsChartSettings unbound = settings.copyWithNewGraphMap();
        for (belvalio.chart.TwsGraphSettings graph : unbound.getGraphs().values())
        {
            graph.setSource(null);
            graph.setContract(null);
        }
        ChartWindowSetting template = new ChartWindowSetting();
        template.addChart(unbound);
        // The name is resolved to a path here, and after a successful write that full path, not
        // the bare name, becomes the chart's template name.
        String path = belvalio.Settings.resolvePath(name);
        try
        {
            java.nio.file.Files.write(java.nio.file.Paths.get(path),
                    jxmlable.XmlGenerator.getXml(template, jxmlable.XmlGenerator.NEW_HEADER).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        catch (java.io.IOException e)
        {
            // On a write failure the error is shown, and neither the template name nor the
            // template list changes.
            jutils.ArrayUtils.showError(window, e.getMessage());
            return;
        }
        settings.setTemplateName(path);
        jclient.ClientApp.getInstance().getTemplates().add(name);
    }

    /** Lists the saved templates; the one chosen is applied to the main chart. */
    public void onChartTemplates()
    {
        TwsChartSettings settings = getSettings();
        // Only the file name of the current template goes to the dialog, or null when the chart
        // has none.
        String current = settings == null || settings.getTemplateName() == null ? null : new java.io.File(settings.getTemplateName()).getName();
        new com.ib.chart.settings.gui.TemplateDialog(window, this, current).setVisible(true);
    }

    /** The main chart is made again from the template, for its contract; to edit, its settings open. */
    @Override
    public boolean openTemplate(String key, boolean edit)
    {
        ChartPane old = getChartPanel();
        belvalio.chart.TwsGraphSettings graph = old == null ? null : old.getChartSettings().getPrimaryGraph();
        // The template is parsed against the main graph's contract, which is null when there is no
        // main pane. A failed parse returns false and leaves the chart as it was.
        TwsChartSettings settings = belvalio.chart.ChartSettingsFactory.parseSettings(graph == null ? null : graph.getContract(),
                belvalio.Settings.resolvePath(key));
        if (settings == null)
        {
            return false;
        }
        settings.setWindowConfig(old.getChartSettings().getWindowConfig()); // not saved with it: the chart keeps its window settings, as a restored chart takes them (FeatureSupport.openChart)
        // a graph's indicator is not saved with it: it is found again by the graph's name, as ChartPane.toggleIndicator names it,
        // and it is computed on the chart's contract
        for (belvalio.chart.TwsGraphSettings g : settings.getGraphs().values())
        {
            // The main graph is skipped here; it gets its contract through setSource below.
            if (!g.isMain() && g.getIndicator() == null)
            {
                g.setIndicator(jplugin.PluginManager.getInstance().getSettings().getIndicatorDescriptors().findDescriptor(g.getName(), false));
                g.setContract(graph.getContract());
            }
        }
        // A saved template's main graph has no source, because saveTemplate clears it, so it is
        // given one for the chart's contract.
        settings.getPrimaryGraph().setSource(new ChartPoint(graph.getContract()));
        settings.getGraphs().refreshKeys(); // the main graph now has the chart's contract's name
        // The old pane is removed before the new one is added, and the new pane's context gets
        // this host so that its actions reach this window.
        getContainer().removeChart(old);
        getContainer().addChart(settings, false).getContext().setHost(this);
        window.update(false);
        if (edit)
        {
            // With edit set, the settings dialog opens on the new main graph once the chart is in
            // place.
            new com.ib.chart.settings.gui.SettingsDialog(this, settings.getPrimaryGraph()).setVisible(true);
        }
        return true;
    }

    /** The hotkeys of the window's order buttons act on its main chart. */
    @Override
    public trader.common.hotkey.HotkeyTarget getHotkeyTarget()
    {
        return window.getHotkeyHandler();
    }

    @Override
    public WindowGroup getWindowGroup()
    {
        return window.getWindowGroup();
    }

    public boolean accepts(Contract2 contract)
    {
        // Any contract that Contract2.isEmpty does not call empty is accepted.
        return !Contract2.isEmpty(contract);
    }

    /** The main chart charts the contract the group announced, and asks for its bars. */
    public void onGroupEvent(GroupEvent event)
    {
        TwsChartSettings settings = getSettings();
        // Ignored when there is no main pane or main graph. Otherwise the main graph's source and
        // the window title, which is the symbol, change, and then onRefresh refreshes every pane,
        // not just the main one.
        if (settings != null && settings.getPrimaryGraph() != null && accepts(event.getContract()))
        {
            settings.getPrimaryGraph().setSource(new ChartPoint(event.getContract()));
            window.setTitle(event.getContract().getSymbol());
            onRefresh();
        }
    }
}
