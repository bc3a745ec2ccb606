/*
 * Every member has a default, so a feature implements only the hooks it needs; the rest do nothing
 * or, for the two registries, hand back ClassRegistry.NONE.
 */
package trader.common.factory;

/**
 * A feature of the application that ApplicationFactory holds: a window factory that restores its
 * windows into slots (AbstractWindowFactory), or a feature with one window (AbstractFeatureWindow).
 * Each kind overrides the calls that concern it; a feature without such windows has nothing to
 * do for the others.
 */
public interface FeatureTab {

    /** The name the feature's window is registered under. */
    default String getName() {
        // Simple class name only, so same-named classes in different packages get the same name.
        return getClass().getSimpleName();
    }

    /**
     * The window hooks below are empty by default; calling them on a feature that does not
     * override them has no effect.
     */
    default void showWindow() {
    }

    default void hideWindow() {
    }

    default void setWindowVisible(boolean visible) {
    }

    default void setWindowActive(boolean active) {
    }

    /** Called after the feature's window was shown. */
    default void onShow() {
    }

    default void updateWindow(boolean active) {
    }

    /** The classes whose windows this feature watches. */
    default ClassRegistry getListener() {
        // NONE unless overridden, like getWindowCallbacks.
        return ClassRegistry.NONE;
    }

    /** Tells the feature's windows that the application became active or inactive. */
    default void setActivated(boolean activated) {
    }

    default void refresh() {
    }

    default void setVisibleState(boolean visible) {
    }

    /** Called once when the application shuts down. */
    default void onFinish() {
    }

    /** Stores the state of the feature's windows in the settings. */
    default void save() {
    }

    /** Finds (contains) and raises (register) the feature's window holding content of a class. */
    default ClassRegistry getWindowCallbacks() {
        return ClassRegistry.NONE;
    }
}
