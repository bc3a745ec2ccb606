/*
 * Callback that receives the event of the chosen popup entry.
 */
package feature.selector.menu;

import java.awt.event.ActionEvent;

/**
 * Does the action of a popup entry once the popup has closed.
 */
interface PopupActionHandler {

	void perform(ActionEvent event);
}
