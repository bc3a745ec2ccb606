/*
 * Lets a factory drive a window through separate calls for display, content hiding, refresh and
 * saving, and through independent boolean flags for showing, active state, application activation
 * and visibility. The interface holds no state; every call goes to the implementation.
 */
package trader.common.factory;

/**
 * A window that a feature or window factory holds and drives: shows, hides, refreshes and saves
 * it, and tells it when the application becomes active or inactive.
 */
public interface WindowHandle {

    /** Shows the window; brings it to front when asked to. */
    void display(boolean toFront);

    /** Hides what the window shows without closing it. */
    void hideContent();

    void setShowing(boolean showing);

    void setActive(boolean active);

    /** Told when the application became active or inactive. */
    void setActivated(boolean activated);

    void setVisibleState(boolean visible);

    void refresh();

    /** Stores the window's state in the settings. */
    void save();
}
