/*
 * Process-wide singleton recording whether the code runs inside a hosting server, and the objects
 * that server handed over. enterServerMode stores those objects, creates an empty storage map and
 * sets the server flag last. Because all fields are volatile, a thread that sees the flag as true
 * also sees the objects written before it. The generic getters cast the stored objects, unchecked,
 * to whatever type the caller's assignment expects, so a wrong target type fails with a
 * ClassCastException at the caller.
 */
package iserver;

import java.util.HashMap;
import java.util.Map;

import obtator.jclient.login.LoginSession;

/**
 * What a hosting server shares with the client code it runs. In server mode the login session,
 * plug-in manager, trade days manager and storage groups come from here; outside it the client
 * keeps its own.
 *
 * The shared managers are kept as the server handed them; each getter returns them as the type
 * its caller asks for (jplugin.PluginManager, jalrotor.trades.TradeDaysMgr, a map of
 * feature.filestorage.StorageGroup), so this class, which the settings writers use at start, needs
 * none of those packages.
 */
public class ServerContext {

    private static final ServerContext INSTANCE = new ServerContext();

    private volatile Map<String, Object> m_storageMap;
    private volatile boolean m_serverMode;
    private volatile LoginSession m_loginSession;
    private volatile Object m_pluginManager;
    private volatile Object m_tradeDaysMgr;

    public static ServerContext getInstance() {
        return INSTANCE;
    }

    public boolean isServerMode() {
        return m_serverMode;
    }

    /**
     * Reads the same flag as isServerMode.
     */
    public boolean isServer() {
        return m_serverMode;
    }

    /** Set by a hosting server with the objects it provides. */
    public void enterServerMode(LoginSession loginSession, Object pluginManager, Object tradeDaysMgr) {
        m_loginSession = loginSession;
        m_pluginManager = pluginManager;
        m_tradeDaysMgr = tradeDaysMgr;
        // A new, empty map is made on every call, so entering server mode again drops the storage
        // groups held before.
        m_storageMap = new HashMap<String, Object>();
        m_serverMode = true;
    }

    public LoginSession getLoginSession() {
        return m_loginSession;
    }

    /** The plug-in manager of the hosting server (a jplugin.PluginManager), or null. */
    @SuppressWarnings("unchecked")
    public <T> T getPluginManager() {
        return (T) m_pluginManager;
    }

    /** The trade days manager of the hosting server (a jalrotor.trades.TradeDaysMgr), or null. */
    @SuppressWarnings("unchecked")
    public <T> T getTradeDaysMgr() {
        return (T) m_tradeDaysMgr;
    }

    /** The storage groups shared by the server's sessions, by name; null outside server mode. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> Map<String, T> getStorageMap() {
        return (Map) m_storageMap;
    }
}
