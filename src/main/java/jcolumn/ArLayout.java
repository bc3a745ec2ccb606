/*
 * An ArrayList of layouts with lookup by name; a linear search returns the first layout whose name
 * equals the given one.
 */
package jcolumn;

import java.util.ArrayList;

/**
 * The named column layouts of the program, in order.
 */
public class ArLayout extends ArrayList<Layout> {
    private static final long serialVersionUID = 1L;

    /** Whether the list is saved with the settings. */
    protected boolean isPersistent() {
        return true;
    }

    /** The first layout of the given name, or null. */
    public Layout findByName(String name) {
        for (Layout layout : this) {
            // A null name never matches, so the search returns null.
            if (name != null && name.equals(layout.getName())) {
                return layout;
            }
        }
        return null;
    }

    public Layout findLayout(String name) {
        return findByName(name);
    }
}
