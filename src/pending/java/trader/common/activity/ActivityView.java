package trader.common.activity;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import belvalio.IContentProvider;
import belvalio.ISettingsAware;

import ji18n.Language;

import trader.action.TradeAction;
import trader.common.PortfolioTabView;

/**
 * The activity panels of a window: orders, the activity log and trades (and the positions when
 * the session has a portfolio) in tabs, the window's trade buttons and a status line below. The
 * selected tab is kept in the settings of the window's content.
 */
@SuppressWarnings("serial")
public class ActivityView extends JPanel implements ISettingsAware {

    private static final String TAB_KEY = "activity.tab";

    private final IContentProvider owner;
    private final JTabbedPane tabs = new JTabbedPane();
    private final JLabel status = new JLabel(" ");

    public ActivityView(IContentProvider owner, Component orders, Component log, Component trades, TradeAction[] actions) {
        this(owner, orders, log, trades, null, null, actions);
    }

    // guess: trader.common.log.ActivityLog is the log's panel (a Component), as the order and trade panels are
    public ActivityView(IContentProvider owner, Component orders, Component log, Component trades,
            PortfolioTabView left, PortfolioTabView right, TradeAction[] actions) {
        super(new BorderLayout());
        this.owner = owner;
        tabs.addTab(Language.get("Orders"), orders);
        tabs.addTab(Language.get("Log"), log);
        tabs.addTab(Language.get("Trades"), trades);
        if (left != null) left.addToTabbedPane(tabs);
        if (right != null) right.addToTabbedPane(tabs);
        add(tabs, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        if (actions != null) {
            for (TradeAction action : actions) buttons.add(new JButton(action));
        }
        south.add(buttons, BorderLayout.WEST);
        south.add(status, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
    }

    /** The menu (configure columns, layout) shown on right clicks; null for none. */
    public void setConfigureMenu(JPopupMenu menu) {
        setComponentPopupMenu(menu);
        tabs.setComponentPopupMenu(menu);
    }

    public void showStatus(String text) {
        status.setText(text == null || text.isEmpty() ? " " : text);
    }

    /** Selects the tab kept in the settings. */
    public void applySettings() {
        Object tab = owner.settingsStore().get(TAB_KEY);
        if (tab instanceof Integer && (Integer) tab < tabs.getTabCount()) tabs.setSelectedIndex((Integer) tab);
    }

    /** Keeps the selected tab in the settings. */
    public void scrapeSettings() {
        owner.settingsStore().put(TAB_KEY, tabs.getSelectedIndex());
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
