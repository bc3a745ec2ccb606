/*
 * Pairs an exchange name with a set of flags for its combo support.
 */
package jalrorio;

/**
 * An exchange a combo may be routed to, with what it supports for combos.
 */
public class ExchangeEntry {
	private final String m_exchange;
	private final Capabilities m_capabilities;

	public ExchangeEntry(String exchange, Capabilities capabilities) {
		m_exchange = exchange;
		m_capabilities = capabilities;
	}

	public String getExchange() {
		return m_exchange;
	}

	public Capabilities getCapabilities() {
		return m_capabilities;
	}

	@Override
	public String toString() {
		// Gives just the name, so a choice box lists the entry by its exchange.
		return m_exchange;
	}

	/** What an exchange supports: combos, spread orders, native combos, crossing. */
	public static class Capabilities {
		private final boolean m_combos;
		private final boolean m_spreads;
		private final boolean m_native;
		private final boolean m_crossing;

		public Capabilities(boolean combos, boolean spreads, boolean nativeCombos, boolean crossing) {
			m_combos = combos;
			m_spreads = spreads;
			m_native = nativeCombos;
			m_crossing = crossing;
		}

		public boolean supportsCombos() {
			return m_combos;
		}

		public boolean supportsSpreads() {
			return m_spreads;
		}

		public boolean supportsNative() {
			return m_native;
		}

		public boolean supportsCrossing() {
			return m_crossing;
		}
	}
}
