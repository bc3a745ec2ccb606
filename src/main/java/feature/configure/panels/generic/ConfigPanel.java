/*
 * Adds close(), which disposes the window that holds the page. A page that is not yet in any
 * window is left as it is.
 */
package feature.configure.panels.generic;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A settings page shown in a window of its own (e.g. the portfolio calendar's settings).
 */
public class ConfigPanel extends BaseFormPanel {
    private static final long serialVersionUID = 1L;

    /** Closes the window the page is shown in. */
    public void close() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null)
            window.dispose();
    }
}
