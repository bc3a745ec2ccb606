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
}
