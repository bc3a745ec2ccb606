/*
 * Builds a bundle of futures from two chosen expiries and no strikes. placeOrders adds one leg, on
 * the combo's side, for every contract whose expiry lies between the two expiries.
 */
package jalrorio;

import elrelin.ContractDefinition;
import jfix.SecType;

/** Bundle: one of each future expiring from the first chosen expiry through the second. */
class BundleTemplate extends ComboTemplate {
	BundleTemplate(ComboModel model) {
		super(model);
		onNewMultiplier();
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.BUNDLE;
	}

	@Override
	int expiryCount() {
		return 2;
	}

	@Override
	int strikeCount() {
		return 0;
	}

	@Override
	SecType legSecType() {
		return SecType.FUT;
	}

	@Override
	void placeOrders() {
		for (ContractDefinition d : getContracts().toArray(true)) {
			// Expiries compare as text and both ends are inclusive: with expiries "B" and "D"
			// chosen, contracts expiring "B", "C" and "D" are added, while "A" and "E" are not.
			if (d.getExpiry().compareTo(getExpiry(0)) >= 0 && d.getExpiry().compareTo(getExpiry(1)) <= 0) {
				getOrder().addLeg(1, side(true), d);
			}
		}
	}
}
