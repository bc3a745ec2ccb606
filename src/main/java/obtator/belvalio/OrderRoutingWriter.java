/*
 * Points order routing at a remote host and port by writing IBGateway/RemoteHostOrderRouting and
 * RemotePortOrderRouting through the caller's SettingsStore. The store is reloaded from the file
 * before the two values are set. The save happens only when that load succeeded and
 * SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

class OrderRoutingWriter implements Runnable {
    final String file;
    final String remoteHost;
    final int remotePort;
    final SettingsStore settings;
    
    OrderRoutingWriter(SettingsStore st, String file, String host, int port) {
        this.settings = st;
        this.file = file;
        this.remoteHost = host;
        this.remotePort = port;
    }   
    
    @Override
    public void run() {
        boolean loaded = this.settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (loaded) {
                this.settings.setString("IBGateway", "RemoteHostOrderRouting", remoteHost);
                this.settings.setInt("IBGateway", "RemotePortOrderRouting", remotePort);
                SettingsStore.save(this.settings, file);
            }
        }        
    }

}
