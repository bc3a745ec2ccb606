/*
 * Builds and resolves the actions of one chart window around its ChartWindowHost. Static
 * ChartAction constants describe the toolbar items, and findAction turns each into a runnable
 * action: the shared toggle and show-trades actions, or a ReflectiveAction that calls the host
 * method the command names. The constructor makes the modify-or-remove and indicator groups behind
 * the menus. attach and detach track the pane a drawing copy came from and refresh the edit group
 * each time.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.settings.gui.SettingsDialog;
import com.ib.support.indicator.IndicatorDefinition;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;

import cybezo.settings.ActionLookup;
import cybezo.settings.ChartAction;

import jtoolbar.ToolbarButton;

import trader.action.Action2;
import trader.action.ReflectiveAction;
import trader.action.TradeAction;
import trader.common.tag.LabelKeys;

/**
 * The actions of one chart window: the toolbar's chart actions, the menus' edit and indicator
 * groups, and the copy/paste of a chart's drawings.
 */
public class ChartActions {

    /** A toolbar action that runs the host method of its name. */
    static final class HostCommand extends ChartAction {
        /**
         * Localization key; toString looks it up on every call, so the label follows the current
         * language.
         */
        private final String labelKey;
        /**
         * Name of the host method the ReflectiveAction calls. It is null for TOGGLED_BUTTON, which
         * findAction never turns into a reflective action.
         */
        private final String method;

        HostCommand(int commandId, String labelKey, String method) {
            super(commandId);
            this.labelKey = labelKey;
            this.method = method;
        }

        String getMethod() {
            return method;
        }

        @Override
        public boolean isToolbarItem() {
            return true;
        }

        @Override
        public ToolbarButton createButton(ActionLookup lookup) {
            // Returns null rather than a button when the lookup finds no action for this command.
            TradeAction action = lookup.findActionTrade(this);
            if (action == null) {
                return null;
            }
            return new ToolbarButton(new JButton(action), new JMenuItem(action));
        }

        @Override
        public String toString() {
            return ji18n.Language.get(labelKey);
        }
    }

    /** The cursor mode drop-down (CursorModeMenu): its items switch the window's charts to select, zoom or pan. */
    static final class CursorModeCommand extends ChartAction {
        CursorModeCommand() {
            super(7);
        }

        @Override
        public boolean isToolbarItem() {
            return true;
        }

        @Override
        public ToolbarButton createButton(ActionLookup lookup) {
            // Only a ChartActionContext can supply the host that the cursor mode menu needs; any
            // other lookup gets null.
            return lookup instanceof ChartActionContext
                    ? (ToolbarButton) new CursorModeMenu(((ChartActionContext) lookup).actions.host).createToolbarDropDown(null) : null;
        }

        @Override
        public String toString() {
            return CursorModeMenu.menuTitle;
        }
    }

    /**
     * Command ids 1 to 6 are given here and 7 in CursorModeCommand. Each constant is one shared
     * instance, and findAction compares them by identity.
     */
    public static final ChartAction REFRESH = new HostCommand(1, "Refresh", "onRefresh");
    public static final ChartAction TOGGLED_BUTTON = new HostCommand(2, "Filter_toggle", null);
    public static final ChartAction CROSSHAIR = new HostCommand(6, "Crosshair", "onToggleCrosshair");
    public static final ChartAction ADD_ARROW = new HostCommand(3, "Add_arrow", "onAddArrow");
    public static final ChartAction SHOW_TRADES = new HostCommand(4, "Show_trades", "onShowTrades");
    public static final ChartAction HOT_BUTTONS = new HostCommand(5, "Hot_buttons", "onShowHotButtons");

    /** Every chart action in toolbar order. */
    public static final List<ChartAction> ALL = Collections.unmodifiableList(Arrays.<ChartAction>asList(
            REFRESH, TOGGLED_BUTTON, CROSSHAIR, new CursorModeCommand(), new ToolBarSeparator(), ADD_ARROW, SHOW_TRADES, HOT_BUTTONS));

    private final ChartWindowHost host;
    private final ModifyOrRemoveGroup editHelper;
    private final IndicatorGroup indicators;
    private final Action2 toggleAction;
    private final Action2 showTradesAction;
    private final Action indicatorsAction;
    private ChartPane attached;

    public ChartActions(ChartWindowHost host) {
        this.host = host;
        this.editHelper = new ModifyOrRemoveGroup(host);
        this.indicators = new IndicatorGroup(host);
        // The toggle and show-trades actions are made once and shared, while other host commands
        // get a new ReflectiveAction on every findAction call.
        this.toggleAction = new ToggleChartAction(this, LabelKeys.FILTER_TOGGLE);
        this.showTradesAction = new ShowTradesAction(this, LabelKeys.CHART_TRADER);
        this.indicatorsAction = new ReflectiveAction(host, "Indicators", "onLayout");
    }

    /** An action is supported when its window can run it. */
    public static boolean isSupported(ChartAction action) {
        // A separator is always supported; any other action is supported only when enabled, and
        // null never is.
        return action != null && (action.isSeparator() || action.isEnabled());
    }

    static ChartWindowHost getHost(ChartActions actions) {
        return actions.host;
    }

    static ModifyOrRemoveGroup getEditHelper(ChartActions actions) {
        return actions.editHelper;
    }

    /** The host action a toolbar chart action stands for. */
    public TradeAction findAction(ChartAction action) {
        // These identity checks run before the HostCommand branch because both constants are
        // HostCommands too; without them TOGGLED_BUTTON would become a reflective action with a
        // null method.
        if (action == TOGGLED_BUTTON) {
            return toggleAction;
        }
        if (action == SHOW_TRADES) {
            return showTradesAction;
        }
        if (action instanceof HostCommand) {
            // The label is the localized string and the method comes from the command; for
            // example, REFRESH calls the host's onRefresh.
            return new ReflectiveAction(host, action.toString(), ((HostCommand) action).getMethod());
        }
        // CursorModeCommand, separators and any other action have no host action here.
        return null;
    }

    public IndicatorGroup getIndicators() {
        return indicators;
    }

    /** The window's indicators menu: an entry a registered indicator, adding it to the main chart or taking it off. */
    public javax.swing.JMenu createIndicatorsMenu() {
        return indicators.createMenuItem();
    }

    /** The window's modify-or-remove menu: an entry a graph of the main chart (its parameters, a study's settings), listed anew as it opens. */
    public javax.swing.JMenu createModifyOrRemoveMenu() {
        javax.swing.JMenu menu = editHelper.createMenuItem();
        menu.addMenuListener(new javax.swing.event.MenuListener() {
            @Override
            public void menuSelected(javax.swing.event.MenuEvent e) {
                // Each time the menu opens, its entries are fetched again and refreshed, so they
                // match the main chart's current graphs.
                editHelper.getItems();
                editHelper.refresh();
            }

            @Override
            public void menuDeselected(javax.swing.event.MenuEvent e) {
            }

            @Override
            public void menuCanceled(javax.swing.event.MenuEvent e) {
            }
        });
        return menu;
    }

    /** Hides the window's tool bar. */
    public java.awt.event.ActionListener getHideToolbarListener() {
        return e -> {
            // Does nothing when the host has no tool bar yet. The bar is hidden, not removed, so
            // it can be shown again.
            if (host.getToolbar() != null) {
                host.getToolbar().getView().setVisible(false);
            }
        };
    }

    public Action getIndicatorsAction() {
        return indicatorsAction;
    }

    /** Opens the settings of the graph of the key (a study's settings). */
    public void editIndicator(GraphKey key, IndicatorDefinition definition) {
        ChartPane pane = host.getChartPanel();
        if (pane != null) {
            // Opens the dialog for the main chart's graph under key; nothing happens when the
            // window has no main chart.
            new SettingsDialog(host, pane.getChartSettings().getGraph(key)).setVisible(true);
        }
    }

    /** Opens the settings of the chart's graph of the settings key. */
    public void editSettings(String settingsKey) {
        ChartPane pane = host.getChartPanel();
        if (pane != null) {
            for (TwsGraphSettings graph : pane.getChartSettings().getGraphs().values()) {
                // Keys are compared by their string form, and a null key matches nothing; only the
                // first matching graph gets a dialog.
                if (settingsKey != null && settingsKey.equals(String.valueOf(graph.getKey()))) {
                    new SettingsDialog(host, graph).setVisible(true);
                    return;
                }
            }
        }
    }

    /**
     * This method and the next pass straight to the main chart and do nothing when there is none.
     */
    public void onCompareToIndex() {
        ChartPane pane = host.getChartPanel();
        if (pane != null) {
            pane.onCompareToIndex();
        }
    }

    public void onPrimaryChartParameters() {
        ChartPane pane = host.getChartPanel();
        if (pane != null) {
            pane.onPrimaryChartParameters();
        }
    }

    /** The pane the window's copy took its drawings from, until a paste. */
    public ChartPane getAttached() {
        return attached;
    }

    /**
     * Both attach and detach refresh the edit group's items, so the menus see the new state.
     */
    public void attach(ChartPane pane) {
        attached = pane;
        editHelper.refreshItems();
    }

    public void detach(ChartPane pane) {
        attached = null;
        editHelper.refreshItems();
    }
}
