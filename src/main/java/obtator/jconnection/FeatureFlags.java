/*
 * Reads the launcher class name from a system property, loads it as an ApplicationLauncher and
 * wraps it in a TimeFlags; a failure is logged and gives null.
 */
package obtator.jconnection;

import obtator.jutils.AppLogger;

/**
 * Locates the application to launch after the logon: the launcher class named by the system
 * property "trader.launcher", by default the desktop client's launcher.
 */
public class FeatureFlags {

    public static final String DEFAULT_LAUNCHER = "obtator.jclient.ClientLauncher";

    /** The located application, or null when its launcher class is not there. */
    public static TimeFlags find() {
        String name = System.getProperty("trader.launcher", DEFAULT_LAUNCHER);
        try {
            // asSubclass throws ClassCastException when the named class does not implement
            // ApplicationLauncher, and that is caught below just like a missing class.
            return new TimeFlags(Class.forName(name).asSubclass(ApplicationLauncher.class));
        } catch (ClassNotFoundException | ClassCastException e) {
            AppLogger.error("No application launcher " + name, e);
            return null;
        }
    }
}
