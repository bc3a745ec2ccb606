package obtator.jclient.login;

import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.PeerSelector;

/**
 * The login of one user: who logs in with which password, where the first connection goes, the
 * connection in use now and the settings that come with the login.
 */
public interface LoginSession {

    String getLoginName();

    String getPassword();

    ConnectionConfig getInitialConfig();

    ConnectionConfig getActiveConfig();

    void setActiveConfig(ConnectionConfig config);

    void setPeerSelector(PeerSelector peerSelector);

    /** A "key" or "key=value" setting of the login; the value of the key, null when not set. */
    String getSetting(String key);

    void setSetting(String keyValue);
}
