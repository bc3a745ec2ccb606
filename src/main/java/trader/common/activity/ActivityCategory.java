/*
 * The toggle that collapses or expands a window's activity split pane. It comes with two
 * do-nothing instances, NONE and CHART, for windows that have no divider to move.
 */
package trader.common.activity;

import feature.selector.menu.MenuActionListener;

/**
 * Shows or hides the order and trade panels of a window (the split pane holding them).
 */
public interface ActivityCategory {

    /** The toggle of a window without activity panels: never collapsed, toggling does nothing. */
    ActivityCategory NONE = new NoActivityToggle();

    /** The toggle of a chart window's activity panel: no divider to move (the panel shows and hides itself). */
    ActivityCategory CHART = new NoActivityToggle();

    /**
     * Moves the divider to the position; when told to, the panels are switched off, and the
     * listener is told once the move is done.
     */
    void requestToggle(int newPos, boolean mustDeactivate, MenuActionListener listener);

    /**
     * A shorter form that takes only the divider position, with no deactivation and no completion
     * listener.
     */
    void requestToggle(int pos);

    /** Whether the activity panels are collapsed. */
    boolean isCollapsed();
}
