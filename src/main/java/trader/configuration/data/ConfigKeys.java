/*
 * Gives the option spread window's hotkey scope a name here; the constant is the same HotkeyScope
 * value, not a copy.
 */
package trader.configuration.data;

/**
 * The settings keys of window hotkeys that have no window config of their own (one HotkeyScope
 * each).
 */
public final class ConfigKeys {

    private ConfigKeys() {
    }

    /** The hotkeys of the option spread (spread builder) window. */
    public static final trader.common.hotkey.HotkeyScope OPTION_SPREAD_HOTKEYS = trader.common.hotkey.HotkeyScope.OPTION_SPREAD;
}
