package pelbetec;

import trader.common.hotkey.HotkeyTarget;

/**
 * Implemented by anything that can hand out the HotkeyTarget that hotkeys act on.
 */
public interface HotkeyTargetSource {

    public HotkeyTarget getHotkeyTarget();
}
