/*
 * Names the windows that keep a table layout of their own; each constant holds the key its layout
 * is stored under.
 */
package jcolumn;

/**
 * The layouts of windows whose table has a layout of its own, each under its key.
 */
public enum LayoutRegistry {
    SPREAD_BUILDER("SpreadBuilder"); // guess: key named after the window

    private final String key;

    LayoutRegistry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** A new layout named by the key. */
    public static Layout createLayout(String key) {
        // Takes any key, not only a constant's, and sets no type and adds no columns.
        return new Layout(key);
    }
}
