/*
 * Numbers the flow-line editor event types: ORDER 1, ORDER_ATTRIBUTES 2, OBSERVING_STATUS 3,
 * LAYOUT 4, MESSAGE 5, EXTENDED_POPUP_REQUEST 6. Every other type stays 0.
 */
package trader.permticket.flowline;

class FlowLineEventOrdinalMap {

	/**
	 * Sized by the enum's count at run time, so each ordinal has a slot.
	 */
	static final int[] ordinalMap = new int[FlowLineOrderEditorEvent.Type.values().length];

	static {
		try {
			ordinalMap[FlowLineOrderEditorEvent.Type.ORDER.ordinal()] = 1;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[FlowLineOrderEditorEvent.Type.ORDER_ATTRIBUTES.ordinal()] = 2;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[FlowLineOrderEditorEvent.Type.OBSERVING_STATUS.ordinal()] = 3;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[FlowLineOrderEditorEvent.Type.LAYOUT.ordinal()] = 4;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[FlowLineOrderEditorEvent.Type.MESSAGE.ordinal()] = 5;
		} catch (final NoSuchFieldError anException) {
		}

		try {
			ordinalMap[FlowLineOrderEditorEvent.Type.EXTENDED_POPUP_REQUEST.ordinal()] = 6;
		} catch (final NoSuchFieldError anException) {
		}
	}
}
