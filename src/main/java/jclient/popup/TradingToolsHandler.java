/*
 * Installs three trading-tool items after a separator, the first two with icons, and keeps them in
 * an array. update enables all three when the contract is not empty and disables them otherwise.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import feature.selector.IconRegistry;

import jclient.Contract2;

import pelbetec.BookTraderAction;
import pelbetec.HotkeyMgr;
import pelbetec.OptionTraderAction;
import pelbetec.ScaleTraderAction;

/** The trading tools of the ticker menu (book trader, option trader, scale trader): usable for a contract. */
class TradingToolsHandler implements RuntimeFlags {

    /**
     * Assigned only in install; update iterates over it, so install must run first.
     */
    private JMenuItem[] m_items;

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        m_items = new JMenuItem[] {
                MenuItemFactory.withIcon(new BookTraderAction().createMenuItem(hotkeyMgr), IconRegistry.BOOK),
                MenuItemFactory.withIcon(new OptionTraderAction().createMenuItem(hotkeyMgr), IconRegistry.OPTION_TRADER),
                new ScaleTraderAction().createMenuItem(hotkeyMgr) };
        menu.addSeparator();
        for (JMenuItem item : m_items) {
            menu.add(item);
        }
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        for (JMenuItem item : m_items) {
            // The same Contract2.isEmpty test gives one enabled state for all three items.
            item.setEnabled(!Contract2.isEmpty(contract));
        }
    }
}
