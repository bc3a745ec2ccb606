/*
 * Aliases the shared BOOK hotkey scope under this package. The private constructor keeps the
 * holder from being instantiated.
 */
package trader.configuration.data;

import trader.common.hotkey.HotkeyScope;

/**
 * The hotkey scopes of the book windows (one HotkeyScope each).
 */
public final class HotkeyConfigType {

    private HotkeyConfigType() {
    }

    public static final HotkeyScope BOOK = HotkeyScope.BOOK;
}
