/*
 * Keeps the ticket panel and starts the confirmation through an OrderConfirmTask made with this
 * owner.
 */
package feature.algotrader;

import javax.swing.SwingUtilities;

/**
 * Holds an algo ticket and asks the user to confirm its order (OrderConfirmTask; the answer goes
 * back to the ticket).
 */
public class AlgoOwner {
	final ParentModel parent;

	public AlgoOwner(ParentModel parent) {
		this.parent = parent;
	}

	/** Opens the confirmation of the ticket's order on the event thread. */
	public void confirmOrder() {
		// Queued rather than run at once, so the task runs on the event thread whichever thread
		// calls this.
		SwingUtilities.invokeLater(new OrderConfirmTask(this));
	}
}
