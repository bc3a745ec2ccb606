/*
 * Listener subscribed by a preset check: it reports itself sticky and, on a contract or order
 * conflict event, adds the event's attribute to the event's order, logging a warning when the
 * event carries none.
 */
package trader.order.proc;

import jutils.ArrayUtils;

class PresetEventListener implements OrderEventListener {
	final OrderPresetsProcessor processor;
	PresetEventListener(OrderPresetsProcessor processor) {
		this.processor = processor;
	}

	@Override
	public boolean isSticky() {
		return true;
	}

	@Override
	public void onEvent(OrderEvent event) {
		switch (event.getType()) {
		// End and fatal error events change nothing.
		case FATAL_ERROR:
		case END:
			break;
		case CONFLICT_BY_CONTRACT:
		case CONFLICT_BY_ORDER:
			if (event.getAttribute() != null) {
				event.getOrder().getAttributes().add(event.getAttribute());
			} else {
				ArrayUtils.warn("Unsupported case, attribute:" + event);
			}
			break;
		default:
			break;
		}
	}

}
