/*
 * Deletes the LocalApiPort key from the IBGateway section of the given file, using the caller's
 * SettingsStore, and saves the result. Outside dry-run mode, a failed load ends the run with
 * nothing removed or saved.
 */
package obtator.belvalio;

class LocalApiPortWriter implements Runnable {
    final String file;
    final SettingsStore settings;
    
    LocalApiPortWriter(SettingsStore st, String file) {
        this.settings = st;
        this.file = file;
    }   
    
    @Override
    public void run() {
        boolean dryRun = SettingsHolder.dryRun;
        String section = file;
        if (!dryRun) {
            if (!this.settings.load(file)) {
                return;
            }
            section = "IBGateway";
        }
        this.settings.getSection(section).remove("LocalApiPort");
        SettingsStore.save(this.settings, file);
    }

}
