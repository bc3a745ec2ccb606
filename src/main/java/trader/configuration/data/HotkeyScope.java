/*
 * Aliases the shared OPTION_CHAIN scope. The type is written out in full because this class's own
 * name hides the imported one.
 */
package trader.configuration.data;

/**
 * The hotkey scopes of the option windows; they are trader.common.hotkey.HotkeyScope values.
 */
public final class HotkeyScope {

    private HotkeyScope() {
    }

    public static final trader.common.hotkey.HotkeyScope OPTION_CHAIN = trader.common.hotkey.HotkeyScope.OPTION_CHAIN;
}
