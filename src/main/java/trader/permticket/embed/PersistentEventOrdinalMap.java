/*
 * Gives ORDER, BUTTON_CONFIG and EXTENDED_POPUP_REQUEST the numbers 1, 2 and 3, and every other
 * type 0. A constant missing at run time leaves its entry at 0.
 */
package trader.permticket.embed;

class PersistentEventOrdinalMap {

	static final int[] ordinalMap = new int[PersistentOrderTicketEvent.Type.values().length];

	static {
		try {
			ordinalMap[PersistentOrderTicketEvent.Type.ORDER.ordinal()] = 1;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[PersistentOrderTicketEvent.Type.BUTTON_CONFIG.ordinal()] = 2;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[PersistentOrderTicketEvent.Type.EXTENDED_POPUP_REQUEST.ordinal()] = 3;
		} catch (final NoSuchFieldError anException) {
		}
	}
}
