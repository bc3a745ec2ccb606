/*
 * Window filter that passes every window, inactive ones included.
 */
package trader.common;

import jclient.ClientWindow;

/**
 * Accepts every window.
 */
final class AllWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return true;
    }
}
