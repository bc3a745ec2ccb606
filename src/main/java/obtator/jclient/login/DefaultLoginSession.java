/*
 * In-memory LoginSession. Name, password and first server are fixed at construction, while the
 * active server, the peer selector and the settings map change during the login and are guarded by
 * the object's lock. The no-argument constructor reads its server from the settings file through
 * configuredServer, which Main also uses.
 */
package obtator.jclient.login;

import java.util.HashMap;
import java.util.Map;

import obtator.belvalio.SettingsStore;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.PeerSelector;

/**
 * A login kept in memory. Without a user it stands for "nobody logged in"; the first connection
 * goes to the host and port of the Communication section of the settings file (default: this
 * machine, port 4000).
 */
public class DefaultLoginSession implements LoginSession {

    private final String m_loginName;
    private final String m_password;
    private final ConnectionConfig m_initialConfig;
    /**
     * Filled by setSetting; a key set twice keeps the last value.
     */
    private final Map<String, String> m_settings = new HashMap<String, String>();
    /**
     * Starts as the initial server and is replaced through setActiveConfig.
     */
    private ConnectionConfig m_activeConfig;
    private PeerSelector m_peerSelector;

    public DefaultLoginSession() {
        this(null, null, configuredServer());
    }

    public DefaultLoginSession(String loginName, String password, ConnectionConfig initialConfig) {
        m_loginName = loginName;
        m_password = password;
        m_initialConfig = initialConfig;
        m_activeConfig = initialConfig;
    }

    /** The server of the settings file: Communication/Host and Communication/Port. */
    public static ConnectionConfig configuredServer() {
        // Each missing key falls back on its own to ConnectionConfig.DEFAULT, so a file with only
        // Host still uses the default port.
        SettingsStore settings = new SettingsStore();
        String host = settings.getString("Communication", "Host", ConnectionConfig.DEFAULT.getHost());
        int port = settings.getInt("Communication", "Port", ConnectionConfig.DEFAULT.getPort());
        return new ConnectionConfig(host, port);
    }

    @Override
    public String getLoginName() {
        return m_loginName;
    }

    @Override
    public String getPassword() {
        return m_password;
    }

    @Override
    public ConnectionConfig getInitialConfig() {
        return m_initialConfig;
    }

    @Override
    public synchronized ConnectionConfig getActiveConfig() {
        return m_activeConfig;
    }

    @Override
    public synchronized void setActiveConfig(ConnectionConfig config) {
        m_activeConfig = config;
    }

    public synchronized PeerSelector getPeerSelector() {
        return m_peerSelector;
    }

    @Override
    public synchronized void setPeerSelector(PeerSelector peerSelector) {
        m_peerSelector = peerSelector;
    }

    @Override
    public synchronized String getSetting(String key) {
        return m_settings.get(key);
    }

    @Override
    public synchronized void setSetting(String keyValue) {
        // The split is at the first '=' only: "demo" stores demo=true, "account=A1" stores
        // account=A1, and "a=b=c" stores key a with value b=c.
        int eq = keyValue.indexOf('=');
        if (eq < 0) {
            m_settings.put(keyValue, "true");
        } else {
            m_settings.put(keyValue.substring(0, eq), keyValue.substring(eq + 1));
        }
    }
}
