/*
 * Maps the CONTRACT event type's ordinal to 1; every other type stays 0.
 */
package trader.permticket.embed;

class ContractEventOrdinalMap {

	static final int[] ordinalMap = new int[PersistentOrderTicketEvent.Type.values().length];

	static {
		try {
			ordinalMap[PersistentOrderTicketEvent.Type.CONTRACT.ordinal()] = 1;
		} catch (final NoSuchFieldError anException) {
		}
	}
}
