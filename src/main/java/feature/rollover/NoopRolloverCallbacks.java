/*
 * Callback set that ignores position updates and returns each order unchanged from adjustOrder; it
 * only keeps a reference to the manager.
 */
package feature.rollover;

import java.util.Collection;

import jclient.Order;

/**
 * dummy callbacks
 *
 */
class NoopRolloverCallbacks implements RolloverCallbacks {
	final RolloverManager manager;

	private NoopRolloverCallbacks(RolloverManager manager) {
		this.manager = manager;
	}

	@Override
	public void updatePositions(Collection<RolloverState> positions) {
	}

	@Override
	public Order adjustOrder(Order o) {
		return o;
	}

	NoopRolloverCallbacks(RolloverManager manager, RolloverAccess access) {
		this(manager);
	}
}
