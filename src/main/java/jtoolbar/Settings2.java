/*
 * Requires a saved file name, so a saved item without one never matches, not even an item whose
 * file name is also null.
 */
package jtoolbar;

import java.util.Objects;

/**
 * Matches an item with the same icon file as the saved one, whatever its text key; used when no
 * item matches both.
 */
class Settings2 implements ItemMatcher {
    private final ToolbarItem saved;

    Settings2(ToolbarItem saved) {
        this.saved = saved;
    }

    @Override
    public boolean matches(ToolbarItem item) {
        return saved.getFilename() != null && Objects.equals(item.getFilename(), saved.getFilename());
    }
}
