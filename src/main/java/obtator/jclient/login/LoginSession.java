/*
 * Contract for one user's login. Implementations supply the name, password, servers and a
 * key-value settings store, and the default methods derive the scope, demo flag and account from
 * them.
 */
package obtator.jclient.login;

import obtator.jclient.context.IApplicationContext.UserScope;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.PeerSelector;
import obtator.trader.common.url.RegionUtility;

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

    /** An in-house user: the server in use is meant for quality assurance or in-house use. */
    default boolean isInternalUser() {
        // Both QA and INTERNAL count, so a QA server makes the user internal while isInternalMode
        // stays false.
        return RegionUtility.getUserScope(getActiveConfig()) != UserScope.PUBLIC;
    }

    /** The login runs in internal mode: the server in use is an in-house one. */
    default boolean isInternalMode() {
        return RegionUtility.getUserScope(getActiveConfig()) == UserScope.INTERNAL;
    }

    /** A demo login (the "demo" setting of the login). */
    // guess: no logon message in the tree flags a demo account; the login's setting carries it
    default boolean isDemo() {
        // Only the key's presence counts: "demo" and "demo=false" alike make this true.
        return getSetting("demo") != null;
    }

    /** The account the login trades: the "account" setting when given, else the login name (the server's account of the user). */
    default String getAccountName() {
        String account = getSetting("account");
        // Example: with "account=A1" set this is A1; with no such setting it is the login name.
        return account != null ? account : getLoginName();
    }
}
