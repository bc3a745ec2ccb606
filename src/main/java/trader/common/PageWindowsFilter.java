/*
 * A WindowFilter that accepts only a window whose isFocused returns true, the one the user works
 * in.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * Accepts the window that has the keyboard focus (the page the user works in).
 */
final class PageWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return window.isFocused();
    }
}
