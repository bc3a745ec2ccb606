/*
 * Forwards trace calls unchanged to StartupTrace.mark.
 */
package obtator.feature.welcome;

/**
 * The start-up log under the name some callers use; see StartupTrace.
 */
public class StartupTracer {

    public static void trace(String area, String step) {
        StartupTrace.mark(area, step);
    }
}
