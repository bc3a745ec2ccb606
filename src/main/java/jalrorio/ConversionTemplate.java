/*
 * Places a conversion or reversal on one expiry and strike: a call, a put and the underlying, with
 * sides set by the flag.
 */
package jalrorio;

/** Conversion (the underlying and the put with the combo, the call against it) or reversal (the other way round), one strike. */
class ConversionTemplate extends ComboTemplate {
	private final boolean m_conversion;

	ConversionTemplate(ComboModel model, boolean conversion) {
		super(model);
		m_conversion = conversion;
		init();
	}

	@Override
	ComboKind getKind() {
		// The field is read here, which is why it is set before init.
		return m_conversion ? ComboDefinitions.CONVERSION : ComboDefinitions.REVERSAL;
	}

	@Override
	void placeOrders() {
		// Every leg uses expiry box 0 and strike box 0; only the right differs between the two
		// options.
		addOption(1, !m_conversion, 0, 0, 'C');
		addOption(1, m_conversion, 0, 0, 'P');
		addUnderlying(m_conversion);
	}
}
