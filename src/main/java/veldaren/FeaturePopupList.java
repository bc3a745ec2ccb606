/*
 * Builds the popup's list on the same model as its combo box, so both show and change the same
 * entries, and colours the list's selection with FeatureComboPopup.SELECTED_HIGHLIGHT.
 */
package veldaren;

import javax.swing.JList;

/**
 * The list of a {@link FeatureComboPopup}: the entries of its box, the picked one highlighted in
 * the popup's highlight colour.
 */
class FeaturePopupList extends JList<Object> {
    private static final long serialVersionUID = 1L;

    @SuppressWarnings("unchecked")
    FeaturePopupList(FeatureComboPopup popup) {
        super(FeatureComboPopup.boxOf(popup).getModel());
        setSelectionBackground(FeatureComboPopup.SELECTED_HIGHLIGHT);
    }
}
