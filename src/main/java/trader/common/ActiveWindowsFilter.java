/*
 * Window filter that keeps only the window reporting itself active at the moment of the call.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * Accepts the active window (the frame or dialog the user works in).
 */
final class ActiveWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return window.isActive();
    }
}
