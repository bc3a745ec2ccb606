/*
 * A single enum instance hands out fresh managers; nothing is cached, so two calls never share a
 * manager and changes to one never reach another.
 */
package jclient;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyScope;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The hotkeys and buttons a window gets when it has none of its own kind (a chart trader): those
 * of the default scope. Each call makes a new manager, so a window may add to what it gets.
 */
public enum DefaultManagers {
    INSTANCE;

    public HotkeyMgr getHotkeyMgr() {
        return new HotkeyMgr(HotkeyScope.DEFAULT);
    }

    public ButtonsMgr getButtonsMgr() {
        return new ButtonsMgr();
    }
}
