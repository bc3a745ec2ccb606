/*
 * Records the individual-account choice as Logon/Individual (1 for true, 0 for false) in the
 * default settings file, saving only when that file loads. Unlike the other writers here, the
 * write happens whether or not SettingsHolder.dryRun is set.
 */
package obtator.belvalio;

final class IndividualWriter implements Runnable { 
    final boolean individual;
    
    IndividualWriter(boolean individual) {
        this.individual = individual;
    }
    
    @Override
    public void run() {
        String file = SettingsStore.getDefaultFile();
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        if (res) {                                    
            int val = individual ? 1 : 0;
            if (!SettingsHolder.dryRun) {
                val = val != 0 ? 1 : 0;
            }
            settings.setInt("Logon", "Individual", val);
            SettingsStore.save(settings, file);
        }
    }
}
