/*
 * Callback that shows an information popup at the place of the given mouse event.
 */
package veldaren;

import java.awt.event.MouseEvent;

/**
 * Shows an information popup where the mouse event happened.
 */
public interface InfoPopupTrigger {

   void showInfoPopup(MouseEvent event);
}
