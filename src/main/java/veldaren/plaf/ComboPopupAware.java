/*
 * Callback for components that react when a combo popup opens or closes.
 */
package veldaren.plaf;

/**
 * Told when the popup of a combo box it belongs to is shown or hidden.
 */
public interface ComboPopupAware {

    void popupVisibilityChanged(boolean visible);
}
