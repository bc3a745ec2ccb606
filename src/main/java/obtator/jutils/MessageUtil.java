/*
 * Toggles the visibility of one dialog component; the component must not be null.
 */
package obtator.jutils;

import java.awt.Component;

/**
 * Shows and hides the message components of dialogs.
 */
public final class MessageUtil
{
	private MessageUtil() {
	}

	public static void setMessageVisible( Component message, boolean visible) {
		message.setVisible( visible);
	}
}
