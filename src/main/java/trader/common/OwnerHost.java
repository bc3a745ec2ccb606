/*
 * Holds the component that a long action's progress dialog is placed over.
 */
package trader.common;

import java.awt.Component;

/**
 * The owner of a window's actions (ComponentRunner): the view a long action's progress dialog is
 * shown over.
 */
class OwnerHost {
	final Component view;

	OwnerHost(Component view) {
		this.view = view;
	}
}
