/*
 * install fills a close-positions submenu with three actions bound to the hotkey manager and adds
 * it to the ticker menu. update enables it only while the contract is non-empty. The one submenu
 * object made with the handler serves both calls, so update must come after install.
 */
package jclient.popup;

import javax.swing.JMenu;

import jclient.Contract2;

import pelbetec.CloseAllPositionsAction;
import pelbetec.ClosePortionPositionsAction;
import pelbetec.HotkeyMgr;
import pelbetec.ReversePositionAction;

import trader.common.tag.LabelKeys;

import veldaren.LabeledMenu;

/** The close-positions menu of the ticker menu: close all, close a portion, reverse the position. */
class PositionsHandler implements RuntimeFlags {

    /**
     * Created with the handler, so install and update act on this same submenu.
     */
    private final JMenu m_menu = new LabeledMenu(LabelKeys.CLOSE_POSITIONS_MENU);

    @Override
    public void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr) {
        m_menu.add(new CloseAllPositionsAction().createMenuItem(hotkeyMgr));
        m_menu.add(new ClosePortionPositionsAction().createMenuItem(hotkeyMgr));
        m_menu.add(new ReversePositionAction().createMenuItem(hotkeyMgr));
        menu.add(m_menu);
    }

    @Override
    public void update(TickerPopupMenu menu, Contract2 contract) {
        // Disabled rather than hidden, so the entry stays in place and greyed out when the
        // contract is empty.
        m_menu.setEnabled(!Contract2.isEmpty(contract));
    }
}
