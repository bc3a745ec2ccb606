/*
 * Supplies the selected states on demand; NONE always answers with an empty array rather than
 * null.
 */
package pelbetec.selection;

/**
 * Hands out the states currently selected in a table or panel.
 */
public interface SelectionProvider {

    /** A provider with nothing selected. */
    SelectionProvider NONE = () -> new SelectionState[0];

    SelectionState[] getSelections();
}
