/*
 * Stores the given directory as Communication/SettingsDir in the given settings file, using a
 * fresh SettingsStore. The file is saved only when it loaded and SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class SettingsDirWriter implements Runnable {
    final String file;
    final String settingsDir;
    
    SettingsDirWriter(String file, String dir) {
        this.file = file;
        settingsDir = dir;
    }
    
    @Override
    public void run() {
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (res) {
                settings.setString("Communication", "SettingsDir", settingsDir);
                SettingsStore.save(settings, file);
            }
        }        
    }
}
