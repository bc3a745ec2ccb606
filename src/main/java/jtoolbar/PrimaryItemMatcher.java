/*
 * Both fields are compared with Objects.equals, so a null file name or text key on both sides
 * counts as equal.
 */
package jtoolbar;

import java.util.Objects;

/**
 * Matches an item with the same icon file and the same text key as the saved one.
 */
class PrimaryItemMatcher implements ItemMatcher {
    private final ToolbarItem saved;

    PrimaryItemMatcher(ToolbarItem saved) {
        this.saved = saved;
    }

    @Override
    public boolean matches(ToolbarItem item) {
        return Objects.equals(item.getFilename(), saved.getFilename())
                && Objects.equals(item.getTextKey(), saved.getTextKey());
    }
}
