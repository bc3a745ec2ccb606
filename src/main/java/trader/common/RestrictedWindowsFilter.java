/*
 * A WindowFilter that accepts exactly the windows that are BookWindow instances, subclasses
 * included.
 */
package trader.common;

import lannovio.BookWindow;

import jclient.ClientWindow;

/**
 * Accepts the restricted windows: the book windows, whose number the deep-data slots limit.
 */
final class RestrictedWindowsFilter implements WindowFilter {

    @Override
    public boolean accepts(ClientWindow window) {
        return window instanceof BookWindow;
    }
}
