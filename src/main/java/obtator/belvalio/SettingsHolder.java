package obtator.belvalio;

import iserver.ServerContext;
import obtator.jclient.login.DefaultLoginSession;
import obtator.jclient.login.LoginSession;
import obtator.jutils.DebugFlags;

/**
 * Static access point to the current login session and to the global dryRun flag read by the
 * writers in this package.
 */
public class SettingsHolder {

    private static LoginSession provider = new DefaultLoginSession();
    /**
     * Every writer reads this when it runs; while it is true, most of them skip saving.
     */
    public static boolean dryRun = false;
    
    /**
     * Sets new settings container; ignored while the server context is active.
     */
    public static void setProvider(LoginSession sets) {
        if (!ServerContext.getInstance().isServerMode()) {
            provider = sets;
        }
    }
    
    /**
     * Get current container with settings
     */
    public static LoginSession getProvider() {
        // In server mode the server context's session always takes precedence. A provider set
        // earlier is hidden here but still kept.
        if (ServerContext.getInstance().isServerMode()) {
            return ServerContext.getInstance().getLoginSession();
        }
        return provider;
    }
             
    /**
     * Gets a setting from the current provider with simplified call:
     * SettingsHolder.getProvider().getSetting(key) as SettingsHolder.getSetting(key)
     */
    public static String getSetting(String key) {
        return getProvider().getSetting(key);
    }

    public static void setSetting(String key) {
        getProvider().setSetting(key);
    }

    public static String getLoginName() {
        return getProvider().getLoginName();
    }    
    
    /**
     * Checks if the current login name matches the specified one
     * after normalizing both names.
     */
    public static boolean isSameLogin(String login) {
        return DebugFlags.safeEquals(DebugFlags.normalize(getLoginName()), 
                          DebugFlags.normalize(login));

        
    }
    
}
