/*
 * Each constant is a hotkey scope that lazily owns exactly one hotkey manager, built with the
 * constant itself.
 */
package trader.common.hotkey;

import pelbetec.HotkeyMgr;

/**
 * The set of hotkeys a window uses; each scope has one hotkey manager, made when first asked for.
 */
public enum HotkeyScope implements HotkeyRegistry {
    DEFAULT,
    TIME_SALES,
    CALENDARS,
    BOOK,
    OPTION_CHAIN,
    OPTION_SPREAD,
    SIDECAR;

    private HotkeyMgr m_hotkeys;

    /**
     * Synchronized so that concurrent first calls create only one manager per scope; later calls
     * return that same instance.
     */
    @Override
    public synchronized HotkeyMgr getHotkeyMgr() {
        if (m_hotkeys == null) {
            m_hotkeys = new HotkeyMgr(this);
        }
        return m_hotkeys;
    }
}
