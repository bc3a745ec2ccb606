/*
 * A WindowFilter that accepts a client window only while it is visible.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * Accepts the windows that are shown.
 */
final class VisibleWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return window.isVisible();
    }
}
