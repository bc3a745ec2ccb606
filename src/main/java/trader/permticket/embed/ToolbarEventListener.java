/*
 * Refreshes every option on the owning selector panel when the ticket's contract, configuration or
 * button configuration changes. All other statuses are ignored.
 */
package trader.permticket.embed;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

class ToolbarEventListener implements WintabStatusListener {
	final OptionSelectorPanel owner;

	ToolbarEventListener(final OptionSelectorPanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void onStatusChange(final WintabStatus aStatus) {
		// Statuses of any other class are dropped before the cast.
		if (!(aStatus instanceof PersistentOrderTicketEvent)) return;

		final PersistentOrderTicketEvent aBagEvent = (PersistentOrderTicketEvent) aStatus;

		switch (aBagEvent.getType()) {
			case CONTRACT:
			case CONFIG_CHANGE:
			case BUTTON_CONFIG:
				OptionSelectorPanel.updateAll(owner);
				break;
			default:
				break;
		}
	}
}
