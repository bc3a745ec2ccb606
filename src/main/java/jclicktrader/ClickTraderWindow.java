/*
 * A market depth window that passes the contract, page slot, selection group and ticket flag
 * unchanged to MarketDepthWindow's constructor and changes nothing else but getType(), which
 * reports CLICK_TRADER_WINDOW.
 */
package jclicktrader;

import jclient.Contract2;

import lannovio.IRestrictedWindow$Type;
import lannovio.MarketDepthWindow;

import pelbetec.selection.SelectionGroup;

import trader.common.PageSlot;

/** The click trader (book trader) window of a contract: its depth book, traded with clicks and hotkeys. */
// guess: shown with the market depth window's frame, hotkeys and settings; only its kind differs
public class ClickTraderWindow extends MarketDepthWindow {
    public ClickTraderWindow(Contract2 c, PageSlot slot, SelectionGroup group, boolean showTicket) {
        super(c, slot, group, showTicket);
    }

    @Override
    public IRestrictedWindow$Type getType() {
        return IRestrictedWindow$Type.CLICK_TRADER_WINDOW;
    }
}
