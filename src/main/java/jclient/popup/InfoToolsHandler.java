/*
 * install builds six items from the actions, tags item i with FEATURES[i], and fills the ticker
 * menu's info submenu with them before adding the submenu itself. update enables that submenu for
 * a non-empty contract and sets each item's selected state from the selector state for its
 * feature. FEATURES, the action array and m_items are parallel, so an action must be added to
 * FEATURES at the same position. update reads m_items and so works only after install.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import feature.selector.IconRegistry;
import feature.selector.SelectorState;

import jclient.Contract2;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.PriceHistoryAction;
import pelbetec.ShowDescriptionAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowQuoteDetailsAction;
import pelbetec.ShowResearchNewsWindowAction;
import pelbetec.TimeAndSalesAction;

/**
 * The information menu of the ticker menu (description, fundamentals, quote details, time and
 * sales, price history, news); an item whose feature the selector state holds as selected shows
 * selected.
 */
class InfoToolsHandler implements RuntimeFlags {

    /**
     * Parallel to the action array in install. The description and quote details items share
     * DEFAULT, so their selected state is always the same.
     */
    private static final IconRegistry[] FEATURES = { IconRegistry.DEFAULT, IconRegistry.FUNDAMENTALS, IconRegistry.DEFAULT,
            IconRegistry.TIME_AND_SALES, IconRegistry.PRICE_HISTORY, IconRegistry.NEWS };

    private final SelectorState m_state;
    /**
     * Sized from FEATURES, so the action array must have the same length.
     */
    private final JMenuItem[] m_items = new JMenuItem[FEATURES.length];

    InfoToolsHandler(SelectorState state) {
        m_state = state;
    }

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        HotkeyAction[] actions = { new ShowDescriptionAction(), new ShowFundamentalsAction(), new ShowQuoteDetailsAction(),
                new TimeAndSalesAction(), new PriceHistoryAction(), new ShowResearchNewsWindowAction() };
        for (int i = 0; i < actions.length; i++) {
            m_items[i] = MenuItemFactory.withIcon(actions[i].createMenuItem(hotkeyMgr), FEATURES[i]);
            menu.getInfoMenu().add(m_items[i]);
        }
        menu.add(menu.getInfoMenu());
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        menu.getInfoMenu().setEnabled(!Contract2.isEmpty(contract));
        // Every update resets each item's selected state, even when the submenu is disabled.
        for (int i = 0; i < m_items.length; i++) {
            m_items[i].setSelected(m_state.isSelected(FEATURES[i])); // guess: the state marks the features in use
        }
    }
}
