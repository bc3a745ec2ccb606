/*
 * Maps a JOptionPane message type to the matching icon of the current look and feel, read from
 * UIManager on every call.
 */
package jutils;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The look and feel's message icons.
 */
public final class MessageComponent
{
	private MessageComponent() {
	}

	/** The icon of a JOptionPane message type (0 error, 1 information, 2 warning, 3 question); null for others. */
	public static Icon getIcon( int messageType) {
		// PLAIN_MESSAGE and any other type fall to the default and get no icon; a look and feel
		// that lacks one of these keys also gives null.
		switch ( messageType) {
			case JOptionPane.ERROR_MESSAGE:       return UIManager.getIcon( "OptionPane.errorIcon");
			case JOptionPane.INFORMATION_MESSAGE: return UIManager.getIcon( "OptionPane.informationIcon");
			case JOptionPane.WARNING_MESSAGE:     return UIManager.getIcon( "OptionPane.warningIcon");
			case JOptionPane.QUESTION_MESSAGE:    return UIManager.getIcon( "OptionPane.questionIcon");
			default:                              return null;
		}
	}
}
