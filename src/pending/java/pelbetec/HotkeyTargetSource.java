package pelbetec;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;

/**
 * Implemented by anything that can hand out the HotkeyTarget that hotkeys act on. Implementors
 * override getHotkeyTarget or getHotkeyHandler; each one falls back on the other.
 */
public interface HotkeyTargetSource {

    public default HotkeyTarget getHotkeyTarget() {
        return getHotkeyHandler();
    }

    /** @return the hotkey target when it is a hotkey handler, else null */
    public default HotkeyHandler getHotkeyHandler() {
        HotkeyTarget target = getHotkeyTarget();
        return target instanceof HotkeyHandler ? (HotkeyHandler) target : null;
    }
}
