/*
 * Keeps the given collection by reference, not as a copy, so later changes to it show through
 * getTicks.
 */
package torlerel;

import java.util.Collection;

/**
 * The generic ticks a contract's quote is requested with; refreshing the quote refreshes each of
 * them first.
 */
public class TorleRelGroup
{
	private final Collection<TorleRel> ticks;

	public TorleRelGroup( Collection<TorleRel> ticks) {
		this.ticks = ticks;
	}

	public Collection<TorleRel> getTicks() {
		return ticks;
	}
}
