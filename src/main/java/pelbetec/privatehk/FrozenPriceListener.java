/*
 * Underlying-price listener that prints each frozen price it is told about to the owning action's
 * output stream.
 */
package pelbetec.privatehk;

import optionmodel.FrozenPrice;
import optionmodel.UnderlyingPriceListener;

class FrozenPriceListener implements UnderlyingPriceListener {

	FrozenPriceListener( UnderlyingFrozenPriceAction owner) {
		this.owner = owner;
	}

	@Override
	public void onFrozenPrice(FrozenPrice frozen) {
		owner.output().println( "Underlynig frozen price:" + frozen.price());
	}

	private final UnderlyingFrozenPriceAction owner;
}
