/*
 * Creates a new HelpAction on every call, labelled with the translated HELP text and the help
 * icon, and bound to the given topic.
 */
package jhelp;

import trader.action.TradeAction;
import trader.common.ButtonConfig;
import trader.common.tag.LabelKeys;

/**
 * Actions that open a help topic.
 */
public final class HelpActions {
	private HelpActions() {
	}

	/** A "Help" action with the help icon that opens the topic. */
	public static TradeAction forTopic(final String topic) {
		return new HelpAction(LabelKeys.HELP.getText(), ButtonConfig.HELP_ICON, topic);
	}
}
