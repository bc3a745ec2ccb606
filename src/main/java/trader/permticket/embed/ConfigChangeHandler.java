/*
 * Handles configuration changes for one ticket. It first applies a pending button layout, then
 * re-applies the config unless it is locked, and always ends by firing BUTTON_CONFIG.
 */
package trader.permticket.embed;

import trader.configuration.ConfigChangeListener;
import trader.permticket.PersistentOrderTicketConfig;

class ConfigChangeHandler implements ConfigChangeListener {

	final PersistentOrderTicket owner;

	ConfigChangeHandler(final PersistentOrderTicket anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void configurationChanged() {
		final PersistentOrderTicketConfig aConfig = PersistentOrderTicket.getConfig(owner);

		if (aConfig.isRefreshPending()) {
			try {
				aConfig.getButtonLayout().apply();
			} finally {
				aConfig.setRefreshPending(false);
			}
		}

		if (!aConfig.isLocked()) {
			PersistentOrderTicket.applyConfig(owner);
		}

		owner.fireEvent(PersistentOrderTicketEvent.Type.BUTTON_CONFIG);
	}
}
