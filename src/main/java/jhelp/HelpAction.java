/*
 * A trade action that, when performed, opens the help topic given at construction through the
 * shared HelpManager instance.
 */
package jhelp;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.ButtonConfig;

final class HelpAction extends TradeAction {
	HelpAction(final String actionId, final ButtonConfig config, final String topic) {
		super(actionId, config);
		this.topic = topic;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		HelpManager.getInstance().showTopic(topic);
	}

	final String topic;
}
