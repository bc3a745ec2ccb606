/*
 * A do-nothing ActivityCategory. Toggling ignores its arguments, including the listener, which is
 * never called, and the panels always report that they are not collapsed.
 */
package trader.common.activity;

import feature.selector.menu.MenuActionListener;

/**
 * The toggle of a window without activity panels.
 */
final class NoActivityToggle implements ActivityCategory {

    @Override
    public void requestToggle(int newPos, boolean mustDeactivate, MenuActionListener listener) {
        // no panels to move
    }

    @Override
    public void requestToggle(int pos) {
        // no panels to move
    }

    @Override
    public boolean isCollapsed() {
        return false;
    }
}
