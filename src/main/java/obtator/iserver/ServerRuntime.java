/*
 * Eager singleton that answers whether the process runs without a screen.
 */
package obtator.iserver;

import java.awt.GraphicsEnvironment;

/**
 * How this process runs: with a screen or headless (no UI at all).
 */
public class ServerRuntime {

    private static final ServerRuntime INSTANCE = new ServerRuntime();

    public static ServerRuntime getInstance() {
        return INSTANCE;
    }

    /** Headless when the JVM has no display or the property "trader.headless" is true. */
    public boolean isHeadless() {
        // Boolean.getBoolean is true only when the property is set to "true", case ignored; when
        // it is missing or has any other value, the display check alone decides.
        return GraphicsEnvironment.isHeadless() || Boolean.getBoolean("trader.headless");
    }
}
