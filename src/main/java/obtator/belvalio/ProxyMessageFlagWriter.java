/*
 * Sets Logon/displayedproxymsg to the string "1" in the given settings file. The file is saved
 * only when it loads and SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class ProxyMessageFlagWriter implements Runnable {
    final String file;
    
    ProxyMessageFlagWriter(String file) {
        this.file = file;
    }

    @Override
    public void run() {
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (res) {
                settings.setString("Logon", "displayedproxymsg", "1");
                SettingsStore.save(settings, file);
            }
        }
    }
}
