/*
 * Two callbacks for a ticker-menu part: install gets the hotkey manager to build its items, and
 * update later gets a contract so it can adjust them.
 */
package jclient.popup;

import jclient.Contract2;

import pelbetec.HotkeyMgr;

/**
 * A part of the ticker menu that depends on the selected data: it adds its items to the menu once
 * (install) and shows, hides or relabels them for each selected contract (update).
 */
public interface RuntimeFlags {

    void install(TickerPopupMenu menu, HotkeyMgr hotkeyMgr);

    void update(TickerPopupMenu menu, Contract2 contract);
}
