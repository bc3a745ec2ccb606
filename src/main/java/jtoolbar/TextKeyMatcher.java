/*
 * Uses Objects.equals, so a saved item with a null text key matches every item whose key is null
 * too.
 */
package jtoolbar;

import java.util.Objects;

/**
 * Matches an item with the same text key as the saved one.
 */
class TextKeyMatcher implements ItemMatcher {
    private final ToolbarItem saved;

    TextKeyMatcher(ToolbarItem saved) {
        this.saved = saved;
    }

    @Override
    public boolean matches(ToolbarItem item) {
        return Objects.equals(item.getTextKey(), saved.getTextKey());
    }
}
