/*
 * Stores the boolean value as a Logon setting in the given file, under the key name that
 * SettingsStore.resolveKey returns for "os_titlebar". The file is saved only when it loaded and
 * SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class TitleBarWriter implements Runnable { 
    final String file;
    final boolean value;
    
    TitleBarWriter(String file, boolean value) {
        this.file = file;
        this.value = value;
    }
    
    @Override
    public void run() {
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (res) {
                settings.setBoolean("Logon", SettingsStore.resolveKey("os_titlebar"), value);
                SettingsStore.save(settings, file);
            }
        }        
    }
}
