package pelbetec;

import pelbetec.selection.Context;

/**
 * The hotkeys of the main window, whose pages are trading pages.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {

    public MainWinHotkeyMgr() {
        super(Context.TRADING_PAGE);
    }
}
