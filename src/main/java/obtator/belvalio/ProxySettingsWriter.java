/*
 * Writes the HTTP proxy host, proxy port and no-internet flag into the Communication section of
 * the given file with a fresh SettingsStore. The file is saved only when it loads and
 * SettingsHolder.dryRun is off.
 */
package obtator.belvalio;

final class ProxySettingsWriter implements Runnable {
    final String file;
    final String proxyHost;
    final int proxyPort;
    final boolean noInternet;
    
    ProxySettingsWriter(String file, String host, int port, boolean noHttp) {
        this.file = file;
        proxyHost = host;
        proxyPort = port;
        noInternet = noHttp;
    }        
    
    @Override
    public void run() {
        SettingsStore settings = new SettingsStore();
        boolean res = settings.load(file);
        boolean dryRun = SettingsHolder.dryRun;
        if (!dryRun) {
            if (res) {
                // Each value goes to putWithDefault paired with its default: an empty string for
                // the host, 0 for the port and false for the flag.
                settings.putWithDefault("Communication", "HttpProxyHost", proxyHost, "");
                settings.putWithDefault("Communication", "HttpProxyPort", proxyPort, 0);
                settings.putWithDefault("Communication", "NoInternet", noInternet, false);
                SettingsStore.save(settings, file);
            }
        }                       
    }

}
