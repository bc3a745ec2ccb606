/*
 * Resolves the ActionGroup to its text with getText and hands that text to ArrayUtils.showError.
 */
package jutils;

import java.awt.Component;

import trader.common.tag.ActionGroup;

/**
 * Error messages shown to the user from their label keys.
 */
public final class ErrorMessages
{
	private ErrorMessages() {
	}

	/** Shows the label's text in an error dialog over the parent. */
	public static void show( Component parent, ActionGroup message) {
		ArrayUtils.showError( parent, message.getText());
	}
}
