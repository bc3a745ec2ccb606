package jclient.action;

/**
 * Gives a menu action the window it works on at the moment it runs (a menu is built once, while
 * the window it acts on may change).
 */
public interface ActionSource<T> {

    /** The window to act on now; null when there is none. */
    T get();
}
