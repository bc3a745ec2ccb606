/*
 * Suggestion list of a PopupTextField built on ListPopup. The field drives its selection by index,
 * and the popup's two outcomes become field edits and listener calls.
 */
package veldaren;

import java.util.ArrayList;
import java.util.List;

import veldaren.table.ListPopup;

/**
 * The suggestion popup of a {@link PopupTextField}: a picked value becomes the field's text, and
 * the popup's listeners hear of the pick or of the popup closing without one.
 */
class PopupModel<T> extends ListPopup<T> {

    private final PopupTextField<?> field;
    private final List<PopupListener> listeners = new ArrayList<PopupListener>();

    PopupModel(PopupTextField<?> field) {
        super(null);
        this.field = field;
    }

    void addListener(PopupListener listener) {
        listeners.add(listener);
    }

    void setSelectedIndex(int index) {
        if (index < 0) {
            getList().clearSelection();
        } else {
            getList().setSelectedIndex(index);
        }
    }

    /** The selected value, or null. */
    T getValue() {
        return getList().getSelectedValue();
    }

    @Override
    public void onCanceled() {
        // Visibility is read before the superclass handles the cancel, so listeners hear
        // popupCanceled only when the popup was showing at that moment.
        boolean wasVisible = isVisible();
        super.onCanceled();
        if (wasVisible) {
            // Iterating a copy lets a listener add listeners while it is being called without a
            // ConcurrentModificationException.
            for (PopupListener l : new ArrayList<PopupListener>(listeners)) {
                l.popupCanceled();
            }
        }
    }

    @Override
    protected void onPicked(T value) {
        // A null pick sets the field to empty text. The field is updated and its edit fired before
        // listeners get the same text.
        String text = value == null ? "" : value.toString();
        field.setText(text);
        PopupTextField.fireEdit(field);
        for (PopupListener l : new ArrayList<PopupListener>(listeners)) {
            l.valueSelected(text);
        }
    }
}
