/*
 * Exposes the open welcome screen as a plain Window, or null once it is closed or before it opens.
 */
package obtator.feature.welcome;

import java.awt.Window;

/**
 * The welcome screen as a window, for dialogs that need a parent during the start.
 */
public class WelcomeFrame {

    /** The welcome screen while it is open, otherwise null. */
    public static Window getWindow() {
        return WelcomeScreen.current();
    }
}
