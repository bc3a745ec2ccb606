/*
 * Pairs a RowFilter with one analysed position until the position's contract is known. It then
 * builds a risk position for that contract and hands it to the owner.
 */
package jalvatra.portfolio;

import java.math.BigDecimal;

import app.risk.DebugFlags;
import jclient.Contract2;
import jutils.ArrayUtils;

/** A position of an analysed portfolio waiting for its contract's risk. */
class PositionSubscriber {
	final RowFilter owner;
	final DebugFlags position;

	PositionSubscriber( RowFilter owner, DebugFlags position) {
		this.owner = owner;
		this.position = position;
	}

	/**
	 * Makes the position's risk from its contract and hands it to the feed; false while the
	 * position's contract is not known yet (it keeps waiting).
	 */
	boolean resolve() {
		Contract2 contract = position.getContract();
		// Returning false tells the caller that this subscriber is still waiting.
		if (contract == null)
			return false;
		try {
			RiskPosition rp = RowFilter.getManager( owner).createRiskPosition( contract);
			// The size is turned into a BigDecimal and the default descriptor set is used. The
			// position itself is passed as the origin.
			owner.hold( new PositionHelper( rp, BigDecimal.valueOf( position.getSize()), PositionHelper.DEFAULT_EAD_SET, null, false, false, position));
		} catch (UnsupportedJalvaTraException e) {
			ArrayUtils.logError( e);
		}
		return true;
	}
}
