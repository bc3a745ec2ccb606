/*
 * Declares the two popup moments a component hears: the trigger mouse event, and the moment before
 * its list popup shows.
 */
package feature.ui.popup;

import java.awt.event.MouseEvent;

/**
 * A component with popups of its own: told of the popup trigger (e.g. a right click), and just
 * before its list popup shows.
 */
public interface PopupListener {

    void onPopupTrigger(MouseEvent event);

    void onBeforeShowPopup();
}
