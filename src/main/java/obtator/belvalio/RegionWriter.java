/*
 * Stores the region string as Communication/Region in the given settings file, using a fresh
 * SettingsStore. The file is saved only when it loaded and SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class RegionWriter implements Runnable {
    final String file;
    final String region;
    
    RegionWriter(String file, String region) {
        this.file = file;
        this.region = region;
    }
    
    @Override
    public void run() {
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (res) {
                settings.setString("Communication", "Region", region);
                SettingsStore.save(settings, file);
            }
        }        
    }    
}
