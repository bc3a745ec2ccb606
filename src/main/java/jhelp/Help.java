/*
 * Builds an icon-only help button: it takes the topic's help action and asks that action for a
 * button with the help icon.
 */
package jhelp;

import javax.swing.JComponent;

import trader.common.ButtonConfig;

/**
 * Help buttons for panels.
 */
public final class Help {
	private Help() {
	}

	/** A button showing the help icon, without text, that opens the topic. */
	public static JComponent createButton(final String topic) {
		return HelpActions.forTopic(topic).createButton(ButtonConfig.HELP_ICON, false);
	}
}
