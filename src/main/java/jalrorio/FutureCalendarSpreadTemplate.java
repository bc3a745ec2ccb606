/*
 * A futures calendar spread with two expiry boxes, no strike boxes and futures as the leg type, so
 * both legs are futures.
 */
package jalrorio;

import jfix.SecType;

/** Futures calendar spread: the near future against the combo, the far one with it. */
class FutureCalendarSpreadTemplate extends ComboTemplate {
	FutureCalendarSpreadTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.FUTURE_CALENDAR_SPREAD;
	}

	@Override
	int expiryCount() {
		return 2;
	}

	@Override
	int strikeCount() {
		// With zero strike boxes, the layout leaves no strike column.
		return 0;
	}

	@Override
	SecType legSecType() {
		// With this override, the expiry boxes list futures' expiries.
		return SecType.FUT;
	}

	@Override
	void placeOrders() {
		// A future has no strike or right, so the lookup gets an empty strike and right 0.
		getOrder().addLeg(1, side(false), getContracts().find(SecType.FUT, getExpiry(0), "", (char) 0));
		getOrder().addLeg(1, side(true), getContracts().find(SecType.FUT, getExpiry(1), "", (char) 0));
	}
}
