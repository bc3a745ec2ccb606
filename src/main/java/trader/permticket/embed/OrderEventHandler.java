/*
 * Turns flow-line events into ticket actions. ORDER re-fires ORDER and copies the editor's
 * quantity, OBSERVING_STATUS either locks the ticket or fires ORDER_STATUS, LAYOUT resizes to the
 * editor's required height, and RESIZE_REQUEST is forwarded.
 */
package trader.permticket.embed;

import jfix.FixOrderState;

import trader.permticket.flowline.FlowLineEvent;
import trader.permticket.flowline.FlowLineListener;

class OrderEventHandler implements FlowLineListener {

	final PersistentOrderTicket owner;

	OrderEventHandler(final PersistentOrderTicket anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void onFlowLineEvent(final FlowLineEvent anEvent) {
		final FixOrderState anOrderStatus;
		
		switch (anEvent.getType()) {
			case ORDER:
				// The event fires before the quantity is copied, so ORDER listeners still see the
				// ticket's old quantity.
				owner.fireEvent(PersistentOrderTicketEvent.Type.ORDER);
				owner.setQuantity(PersistentOrderTicket.getEditor(owner).getQuantity());
				break;
			case OBSERVING_STATUS:
				anOrderStatus = owner.getOrder().getOrderState();

				// Only state N lets the status event through. Any other state makes the ticket
				// read-only instead, and no ORDER_STATUS event is fired.
				if (anOrderStatus != FixOrderState.N) {
					owner.setEditable(false);
					break;
				}

				owner.fireEvent(PersistentOrderTicketEvent.Type.ORDER_STATUS);
				break;
			case LAYOUT:
				PersistentOrderTicket.applyHeight(owner, PersistentOrderTicket.getEditor(owner).getRequiredHeight());
				break;
			case RESIZE_REQUEST:
				owner.fireEvent(PersistentOrderTicketEvent.Type.RESIZE_REQUEST);
				break;
			default:
				break;
		}
	}
}
