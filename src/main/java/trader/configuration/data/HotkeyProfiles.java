/*
 * Aliases the shared SIDECAR hotkey scope under this package. The private constructor keeps the
 * holder from being instantiated.
 */
package trader.configuration.data;

import trader.common.hotkey.HotkeyScope;

/**
 * The hotkey scopes of the side windows (one HotkeyScope each).
 */
public final class HotkeyProfiles {

    private HotkeyProfiles() {
    }

    public static final HotkeyScope SIDECAR = HotkeyScope.SIDECAR;
}
