package iserver;

import java.util.HashMap;
import java.util.Map;

import obtator.jclient.login.LoginSession;

/**
 * What a hosting server shares with the client code it runs. In server mode the login session,
 * plug-in manager, trade days manager and storage groups come from here; outside it the client
 * keeps its own.
 */
public class ServerContext {

    private static final ServerContext INSTANCE = new ServerContext();

    private volatile Map<String, feature.filestorage.StorageGroup> m_storageMap;
    private volatile boolean m_serverMode;
    private volatile LoginSession m_loginSession;
    private volatile jplugin.PluginManager m_pluginManager;
    private volatile jalrotor.trades.TradeDaysMgr m_tradeDaysMgr;

    public static ServerContext getInstance() {
        return INSTANCE;
    }

    public boolean isServerMode() {
        return m_serverMode;
    }

    public boolean isServer() {
        return m_serverMode;
    }

    /** Set by a hosting server with the objects it provides. */
    public void enterServerMode(LoginSession loginSession, jplugin.PluginManager pluginManager, jalrotor.trades.TradeDaysMgr tradeDaysMgr) {
        m_loginSession = loginSession;
        m_pluginManager = pluginManager;
        m_tradeDaysMgr = tradeDaysMgr;
        m_storageMap = new HashMap<String, feature.filestorage.StorageGroup>();
        m_serverMode = true;
    }

    public LoginSession getLoginSession() {
        return m_loginSession;
    }

    public jplugin.PluginManager getPluginManager() {
        return m_pluginManager;
    }

    /** The trade days manager of the hosting server, or null when there is none. */
    public jalrotor.trades.TradeDaysMgr getTradeDaysMgr() {
        return m_tradeDaysMgr;
    }

    /** The storage groups shared by the server's sessions; null outside server mode. */
    public Map<String, feature.filestorage.StorageGroup> getStorageMap() {
        return m_storageMap;
    }
}
