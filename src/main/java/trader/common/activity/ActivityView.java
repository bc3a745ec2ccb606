/*
 * A tabbed pane of a window's activity panels: orders, log and trades always come first in that
 * order, then any portfolio tabs. The right-click menu gets the window's trade actions placed on
 * top. The selected tab index is saved to and restored from the owner's settings store under one
 * key, through the ISettingsAware load and save calls.
 */
package trader.common.activity;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import belvalio.IContentProvider;
import belvalio.ISettingsAware;

import ji18n.Language;

import trader.action.TradeAction;
import trader.common.PortfolioTabView;

/**
 * The activity panels of a window in tabs: orders, the activity log and trades (and the positions
 * when the session has a portfolio). The window's trade actions head the view's right-click menu;
 * the selected tab is kept in the settings of the window's content.
 */
@SuppressWarnings("serial")
public class ActivityView extends JTabbedPane implements ISettingsAware {

    private static final String TAB_KEY = "activity.tab";

    private final IContentProvider owner;
    private final TradeAction[] actions;

    public ActivityView(IContentProvider owner, Component orders, Component log, Component trades, TradeAction[] actions) {
        this(owner, orders, log, trades, null, null, actions);
    }

    // guess: trader.common.log.ActivityLog is the log's panel (a Component), as the order and trade panels are
    public ActivityView(IContentProvider owner, Component orders, Component log, Component trades,
            PortfolioTabView left, PortfolioTabView right, TradeAction[] actions) {
        this.owner = owner;
        // A null array becomes an empty one, so setConfigureMenu can test the length without a
        // null check.
        this.actions = actions == null ? new TradeAction[0] : actions;
        addTab(Language.get("Orders"), orders);
        addTab(Language.get("Log"), log);
        addTab(Language.get("Trades"), trades);
        if (left != null) left.addToTabbedPane(this);
        if (right != null) right.addToTabbedPane(this);
    }

    /** The menu (configure columns, layout) shown on right clicks, after the trade actions; null for none. */
    public void setConfigureMenu(JPopupMenu menu) {
        // Actions are inserted at index 0 from last to first, so they keep their order above the
        // separator. For example, actions A and B give A, B, the separator, and then the menu's
        // own items.
        if (menu != null && actions.length > 0) {
            menu.insert(new JPopupMenu.Separator(), 0);
            for (int i = actions.length - 1; i >= 0; i--) menu.insert(actions[i], 0);
        }
        // Passing null clears any popup menu already set on the view.
        setComponentPopupMenu(menu);
    }

    // guess: the status text shows as the view's tooltip
    public void showStatus(String text) {
        // An empty or null text clears the tooltip instead of showing an empty one.
        setToolTipText(text == null || text.isEmpty() ? null : text);
    }

    /** Selects the tab kept in the settings. */
    public void applySettings() {
        Object tab = owner.settingsStore().get(TAB_KEY);
        // A stored value is used only if it is an Integer below the tab count. For example, 3 with
        // three tabs is ignored and the current tab stays selected.
        if (tab instanceof Integer && (Integer) tab < getTabCount()) setSelectedIndex((Integer) tab);
    }

    /** Keeps the selected tab in the settings. */
    public void scrapeSettings() {
        owner.settingsStore().put(TAB_KEY, getSelectedIndex());
    }

    @Override
    public void loadSettings() {
        applySettings();
    }

    @Override
    public void saveSettings() {
        scrapeSettings();
    }

    public void dispose() {
        removeAll();
    }
}
