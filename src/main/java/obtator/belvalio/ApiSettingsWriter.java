/*
 * Writes the API connection options (API-only mode, local server port, debug output flag and
 * trusted IP list) into the IBGateway section of a settings file through a caller-supplied
 * SettingsStore. The store is reloaded from the file first. Nothing is changed or saved when that
 * load fails or SettingsHolder.dryRun is set.
 */
package obtator.belvalio;

class ApiSettingsWriter implements Runnable {
    final String file;
    final boolean apiOnly;
    final int localServerPort;
    final boolean writeDebug;
    final String trustedIps;
    final SettingsStore settings;
    
    ApiSettingsWriter(SettingsStore st, String file, boolean api, int port, boolean debug, String trusted) {
        this.settings = st;
        this.file = file;
        this.apiOnly = api;
        this.localServerPort = port;
        this.writeDebug = debug;
        this.trustedIps = trusted;
    }   
    
    @Override
    public void run() {
        boolean loaded = this.settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (loaded) {
                this.settings.setBoolean("IBGateway", "ApiOnly", apiOnly);
                this.settings.setInt("IBGateway", "LocalServerPort", localServerPort);
                this.settings.setBoolean("IBGateway", "WriteDebug", writeDebug);
                this.settings.setString("IBGateway", "TrustedIPs", trustedIps);
                SettingsStore.save(this.settings, file);
            }
        }        
    }

}
