/*
 * Logs start-up steps with the time elapsed since this class was first initialised.
 */
package obtator.feature.welcome;

import obtator.jutils.AppLogger;

/**
 * Logs the steps of the start-up with the milliseconds since the first one.
 */
public class StartupTrace {

    /**
     * Fixed at class initialisation, so a step logged 250ms later shows as "+250ms".
     */
    private static final long START = System.currentTimeMillis();

    public static void mark(String area, String step) {
        AppLogger.info("STARTUP +" + (System.currentTimeMillis() - START) + "ms " + area + ": " + step);
    }
}
