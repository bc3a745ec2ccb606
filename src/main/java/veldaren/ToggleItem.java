/*
 * List entry with a fixed label and a changeable on/off flag.
 */
package veldaren;

/**
 * An entry of a list that is switched on or off when picked, rather than chosen.
 */
public class ToggleItem {

    private final String label;
    private boolean selected;

    public ToggleItem(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Lists and combo boxes that render by toString show the label, not the state.
        return label;
    }
}
