package jalrorio;

/** Straddle: the call and the put of one expiry and strike. */
class StraddleTemplate extends ComboTemplate {
	StraddleTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.STRADDLE;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, 'C');
		addOption(1, true, 0, 0, 'P');
	}
}
