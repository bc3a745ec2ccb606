/*
 * Ordered list of basket pricing legs. getLeg takes an index from 0 to getLegCount() - 1, as
 * List.get does.
 */
package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * How a basket contract is priced: its legs, in order.
 */
public class PricingInfo
{
	private final List<PricingLeg> legs = new ArrayList<>();

	public void addLeg( PricingLeg leg) {
		legs.add( leg);
	}

	public int getLegCount() {
		return legs.size();
	}

	public PricingLeg getLeg( int index) {
		return legs.get( index);
	}
}
