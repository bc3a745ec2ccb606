/*
 * Renames TagChoicePanel's selected flag as a selection, with true for the first option and false
 * for the second.
 */
package trader.common.tag;

/**
 * A choice between two options named by label keys (see TagChoicePanel), read as a selection.
 */
public class ChoiceSelector extends TagChoicePanel {

    public ChoiceSelector(ActionGroup firstLabel, ActionGroup secondLabel, boolean horizontal) {
        super(firstLabel, secondLabel, horizontal);
    }

    /** True when the first option is chosen. */
    public boolean getSelection() { return getSelected(); }

    /**
     * Passing false chooses the second option.
     */
    public void setSelection(boolean firstOption) { setSelected(firstOption); }
}
