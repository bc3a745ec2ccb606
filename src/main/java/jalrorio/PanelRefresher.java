/*
 * Base for panels that are rebuilt on demand. refreshIfActive gates refresh on the active flag,
 * and the base refresh only checks that a context is set. setContext must come before the first
 * active refresh, since refresh throws IllegalStateException while the context is null.
 */
package jalrorio;

/**
 * Rebuilds a combo panel's choices from its context (the exchange, its choice lists and the source
 * of the combo) while it is active.
 */
abstract class PanelRefresher {
	private ComboContext m_context;
	/**
	 * Starts true, so a new refresher rebuilds until setActive(false) is called.
	 */
	private boolean m_active = true;

	ComboContext getContext() {
		return m_context;
	}

	void setContext(ComboContext context) {
		m_context = context;
	}

	boolean isActive() {
		return m_active;
	}

	/** An inactive refresher (a locked source) leaves the panel as it is. */
	void setActive(boolean active) {
		m_active = active;
	}

	/** Rebuilds the panel; subclasses rebuild their own parts after this. */
	protected void refresh() {
		if (m_context == null) {
			throw new IllegalStateException("combo panel refreshed before it has its exchange");
		}
	}

	/** Rebuilds the panel when it is active. */
	void refreshIfActive() {
		if (m_active) {
			refresh();
		}
	}
}
