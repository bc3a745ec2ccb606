/*
 * Iron condor legs: four ratio-1 options over strike positions 0 to 3, puts on 0 and 1, calls on 2
 * and 3, with the flag true only on the outer pair.
 */
package jalrorio;

/** Iron condor over four strikes: long the outer put and call, short the inner ones. */
class IronCondorTemplate extends ComboTemplate {
	IronCondorTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.IRON_CONDOR;
	}

	@Override
	int strikeCount() {
		return 4;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, 'P');
		addOption(1, false, 0, 1, 'P');
		addOption(1, false, 0, 2, 'C');
		addOption(1, true, 0, 3, 'C');
	}
}
