/*
 * Listeners get the pick as the field's new text, or a cancel that carries no value.
 */
package veldaren;

import java.util.EventListener;

/**
 * Hears the suggestion popup of a {@link PopupTextField}: a picked value, or the popup closing
 * without a pick.
 */
public interface PopupListener extends EventListener {

    void valueSelected(String value);

    void popupCanceled();
}
