/*
 * An action for a toolbar button. Each press builds a new popup with two check items whose ticks
 * are read from the tab's config at that moment. Ticking or unticking an item writes its new state
 * straight into the config, and nothing here redraws the tab.
 */
package portfolio;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

import jtoolbar.ToolBarButton;

import javax.swing.AbstractAction;

import trader.common.ButtonConfig;

/**
 * The market value tab's quick settings: a menu of the page's display options (cash percent,
 * market value), each switched in the page's config.
 */
class RapidConfigButton extends AbstractAction {
    final MarketValueTab tab;
    private final ButtonConfig icon;

    RapidConfigButton(MarketValueTab tab, String text, ButtonConfig icon) {
        super(text);
        this.tab = tab;
        this.icon = icon;
    }

    ToolBarButton createButton() {
        return new ToolBarButton(this, icon, null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final PortfolioConfig config = MarketValueTab.getConfig(tab);
        JPopupMenu menu = new JPopupMenu();
        final JCheckBoxMenuItem cash = new JCheckBoxMenuItem(Language.get("Show_Cash_Pct"), config.isShowCashPct());
        cash.addActionListener(ev -> config.setShowCashPct(cash.isSelected()));
        final JCheckBoxMenuItem value = new JCheckBoxMenuItem(Language.get("Show_Market_Value"), config.isShowMarketValue());
        value.addActionListener(ev -> config.setShowMarketValue(value.isSelected()));
        menu.add(cash);
        menu.add(value);
        // The menu opens just below the pressed component, at its left edge. If the event did not
        // come from a component, the menu opens below the tab instead.
        Component source = e.getSource() instanceof Component ? (Component) e.getSource() : tab;
        menu.show(source, 0, source.getHeight());
    }
}
