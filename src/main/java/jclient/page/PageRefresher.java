/*
 * Walks every window of the process and repaints the ones on screen.
 */
package jclient.page;

import java.awt.Window;

/**
 * Refreshes the pages on screen: every shown window of the application is painted again, so the
 * values its pages show are drawn as they are now.
 */
public class PageRefresher {

    public void refresh() {
        // Window.getWindows also returns hidden windows, hence the isShowing test.
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                window.repaint();
            }
        }
    }
}
