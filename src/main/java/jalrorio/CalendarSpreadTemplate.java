/*
 * Defines the calendar spread as a two-expiry template on the chosen right. placeOrders adds two
 * one-lot legs at strike 0: against the combo at expiry 0 and with it at expiry 1.
 */
package jalrorio;

import java.awt.event.ActionEvent;

/** Calendar spread: one strike, the near expiry against the combo, the far one with it. */
class CalendarSpreadTemplate extends ComboTemplate {
	CalendarSpreadTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.CALENDAR_SPREAD;
	}

	@Override
	int expiryCount() {
		return 2;
	}

	@Override
	boolean usesRight() {
		return true;
	}

	/** An action on the form (ForwardingActionListener): the choices changed. */
	void onAction(ActionEvent e) {
		// Any action only redraws the form; the legs are not placed until placeOrders runs.
		refreshView();
	}

	@Override
	void placeOrders() {
		addOption(1, false, 0, 0, getRight());
		addOption(1, true, 1, 0, getRight());
	}
}
