/*
 * A WindowFilter that rejects every window, for lookups that must match nothing.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * Accepts no window.
 */
final class NoneWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return false;
    }
}
