/*
 * Brings Logon/UseSSL in the default settings file in line with the requested SSL choice. It saves
 * only when the stored value is missing or differs, and only when SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class SslEnabledWriter implements Runnable { 
    final boolean useSsl;
    
    SslEnabledWriter(boolean value) {
        useSsl = value;
    }
    
    @Override
    public void run() {
        boolean dryRun = SettingsHolder.dryRun;
        String file = SettingsStore.getDefaultFile();
        SettingsStore settings = new SettingsStore();
        settings.load(file);
        boolean changed = false;
        String sslFlag = settings.getString("Logon", "UseSSL");
        // Boolean.valueOf yields true only for "true" in any letter case, so a stored "TRUE"
        // counts as enabled, while "yes", "1" or a null value count as disabled.
        Boolean sslEnabled = Boolean.valueOf(sslFlag);
        if (!dryRun) {
            // A null value from getString always forces a write, even when useSsl is false.
            if (null == sslFlag) {
                changed = true;
            } else if (!dryRun) {
                if (sslEnabled.booleanValue() != this.useSsl) {
                    changed = true;
                } else if (dryRun) {
                    changed = true;
                }
            } else if (dryRun) {
                changed = true;
            } else {
                changed = false;
            }
        }
        if (!dryRun) {
            if (changed) {
                settings.setBoolean("Logon", "UseSSL", this.useSsl);
                SettingsStore.save(settings, file);
            }
        }
    }

}
