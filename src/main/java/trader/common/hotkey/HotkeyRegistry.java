/*
 * Single-method supplier of a hotkey manager; the default registry is the DEFAULT scope.
 */
package trader.common.hotkey;

import pelbetec.HotkeyMgr;

/**
 * Hands out the hotkey manager whose hotkeys a popup menu or table shows and runs.
 */
public interface HotkeyRegistry {

    HotkeyRegistry DEFAULT = HotkeyScope.DEFAULT;

    HotkeyMgr getHotkeyMgr();
}
