/*
 * Stores the given locale as Logon/Locale in the given settings file, using a fresh SettingsStore.
 * The file is saved only when it loaded and SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class LocaleWriter implements Runnable { 
    final String file;
    final String locale;
    
    LocaleWriter(String file, String locale) {
        this.file = file;
        this.locale = locale;
    }
    
    @Override
    public void run() {
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (res) {
                settings.setString("Logon", "Locale", locale);
                SettingsStore.save(settings, file);
            }
        }        
    }    
}
