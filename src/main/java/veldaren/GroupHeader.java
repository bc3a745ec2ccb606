/*
 * A list entry that is only a title; FeatureComboBox.isSelectable rejects it, and toString returns
 * the title so renderers show it.
 */
package veldaren;

/**
 * An entry of a list that heads a group of entries; it cannot be picked.
 */
public class GroupHeader {

    private final String title;

    public GroupHeader(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
