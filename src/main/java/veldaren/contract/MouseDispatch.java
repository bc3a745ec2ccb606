/*
 * Shows a ContractComboBox's ticker menu at the point of a popup-trigger mouse event. It is a
 * Runnable so that it can run after the event has been handled.
 */
package veldaren.contract;

import java.awt.event.MouseEvent;

import jclient.popup.TickerPopupMenu;

/**
 * Shows the ticker menu of a {@link ContractComboBox} where the popup trigger was pressed; run
 * after the triggering event, so the menu sees the selection it made.
 */
class MouseDispatch implements Runnable {

    final ContractComboBox owner;
    final MouseEvent event;

    MouseDispatch(ContractComboBox owner, MouseEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        TickerPopupMenu menu = ContractComboBox.popupMenuOf(owner);
        // By the time this runs the component may have been removed or hidden. Showing a popup on
        // a component that is not showing would fail, so the menu is only shown when the component
        // is still on screen.
        if (menu != null && event.getComponent() != null && event.getComponent().isShowing()) {
            // The coordinates come from the event and are relative to the event's component, which
            // matches what show expects.
            menu.show(event.getComponent(), event.getX(), event.getY());
        }
    }
}
