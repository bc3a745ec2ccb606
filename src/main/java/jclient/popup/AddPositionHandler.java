/*
 * A ticker menu handler: install adds one item made from the portfolio analytics action, and
 * update hides it when the contract is empty.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jclient.Contract2;

import pelbetec.HotkeyMgr;
import pelbetec.PortfolioAnalyticsAction;

/**
 * Where trading is not allowed, the ticker menu offers to work with the contract as a position of
 * the portfolio analytics instead.
 */
// guess: no file names the add-position command; the analytics workspace is where positions are added
class AddPositionHandler implements RuntimeFlags {

    /**
     * Set by install, so update works only after install has run.
     */
    private JMenuItem m_item;

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        m_item = PortfolioAnalyticsAction.create(hotkeyMgr).getMenuItem();
        menu.add(m_item);
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        // Hidden rather than disabled, so for an empty contract the entry does not appear at all.
        m_item.setVisible(!Contract2.isEmpty(contract));
    }
}
