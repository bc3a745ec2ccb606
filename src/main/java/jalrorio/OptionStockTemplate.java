/*
 * Places one call at strike position 0 and the underlying, with their flags always opposite: the
 * call true and the underlying false, reversed for BUY_WRITE.
 */
package jalrorio;

/** Option against its underlying: a synthetic put (the call with the combo, the stock against it) or a buy-write (the stock with the combo, the call against it). */
class OptionStockTemplate extends ComboTemplate {
	private final ComboKind m_kind;

	OptionStockTemplate(ComboModel model, ComboKind kind) {
		super(model);
		// Assigned before init, so any getKind call that init makes sees it.
		m_kind = kind;
		init();
	}

	@Override
	ComboKind getKind() {
		return m_kind;
	}

	@Override
	void placeOrders() {
		addOption(1, m_kind != ComboDefinitions.BUY_WRITE, 0, 0, 'C');
		addUnderlying(m_kind == ComboDefinitions.BUY_WRITE);
	}
}
