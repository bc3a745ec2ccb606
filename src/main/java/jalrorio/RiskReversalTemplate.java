/*
 * Two ratio-1 options over two strike positions: a call at position 1 with the flag true and a put
 * at position 0 with it false.
 */
package jalrorio;

/** Risk reversal: the call of the higher strike with the combo, the put of the lower against it. */
class RiskReversalTemplate extends ComboTemplate {
	RiskReversalTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.RISK_REVERSAL;
	}

	@Override
	int strikeCount() {
		return 2;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 1, 'C');
		addOption(1, false, 0, 0, 'P');
	}
}
