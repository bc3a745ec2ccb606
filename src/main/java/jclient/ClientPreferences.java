/*
 * Holds the session's preference objects, each made once with the instance, and links the hotkey
 * settings page to the main window's hotkey manager. getHotkeys wraps that manager on first use,
 * and notifyHotkeysChanged tells it to reload.
 */
package jclient;

/**
 * The user's preferences of the session (ClientApp.getPreferences()), handed to the parts that
 * read them when they show something for the user.
 */
public class ClientPreferences {
    private final ScannerPreferences scannerPreferences = new ScannerPreferences();
    private final HelpPreferences helpPreferences = new HelpPreferences();

    public ScannerPreferences getScannerPreferences() {
        return scannerPreferences;
    }

    public HelpPreferences getHelpPreferences() {
        return helpPreferences;
    }

    private final ChartPreferences chartPreferences = new ChartPreferences();

    public ChartPreferences getChartPreferences() {
        return chartPreferences;
    }

    private pelbetec.UserHotkeys hotkeys;

    /** The user's hotkeys as the hotkey settings page edits them: those of the main window's hotkey manager. */
    public synchronized pelbetec.UserHotkeys getHotkeys() {
        // Made on the first call and kept, so the trading session must exist by then; later calls
        // reuse the manager that was current at the first call.
        if (hotkeys == null) {
            hotkeys = new pelbetec.UserHotkeys(ClientApp.getInstance().getTradingSession().getHotkeyManager());
        }
        return hotkeys;
    }

    /** The hotkeys were saved: the main window's hotkey manager takes them up. */
    public void notifyHotkeysChanged() {
        ClientApp.getInstance().getTradingSession().getHotkeyManager().updateHotkeys();
    }
}
