/*
 * Extends SparseTableContext with a fixed reference to a PermTicketEmbedPanel, so code given this
 * context can reach that panel.
 */
package trader.permticket.embed;

import veldaren.table.sparse.SparseTableContext;

/**
 * Holds a reference to the owning PermTicketEmbedPanel.
 */
public class OwnerAwareEvent extends SparseTableContext {

	private final PermTicketEmbedPanel owner;
	public PermTicketEmbedPanel getOwner() {
		return owner;
	}

	public OwnerAwareEvent(final PermTicketEmbedPanel anOwner) {
		owner = anOwner;
	}
}
