package pelbetec;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;
import trader.extendedentry.EntryHotkey;

/**
 * Implemented by anything that can hand out the HotkeyTarget that hotkeys act on.
 */
public interface HotkeyTargetSource {

    public HotkeyTarget getHotkeyTarget();

    /** @return the hotkey of the window that acts on an extended-entry order; null when it has none */
    public default EntryHotkey getHotkey() {
        return null;
    }

    /** @return the hotkey target when it is a hotkey handler, else null */
    public default HotkeyHandler getHotkeyHandler() {
        HotkeyTarget target = getHotkeyTarget();
        return target instanceof HotkeyHandler ? (HotkeyHandler) target : null;
    }
}
