/*
 * A window filter that passes exactly the windows whose isVisible() is false.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * Accepts the windows that are not shown.
 */
final class HiddenWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return !window.isVisible();
    }
}
