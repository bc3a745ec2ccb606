/*
 * Value object for one account's post-expiry margin figures, or for the error text the server sent
 * in their place; deliverTo chooses which listener callback gets it.
 */
package jfix;

import jclient.MarginDetailListener;

/**
 * The margin an account would need once its options expire, as a margin detail response gives it:
 * Account (1), the initial and maintenance margin, or Text (58) when the server could not tell.
 */
public class MarginDetail {
	/** Tags of the two margins (picked here: FIX has none for them). */
	public static final int INIT_MARGIN = 6557, MAINT_MARGIN = 6558;

	private final String m_account;
	private final double m_initMargin;
	private final double m_maintMargin;
	/**
	 * Non-empty text marks the response as failed, and the margin numbers are then not delivered.
	 */
	private final String m_error;

	public MarginDetail(String account, double initMargin, double maintMargin, String error) {
		m_account = account;
		m_initMargin = initMargin;
		m_maintMargin = maintMargin;
		m_error = error;
	}

	public String getAccount() {
		return m_account;
	}

	public double getInitMargin() {
		return m_initMargin;
	}

	public double getMaintMargin() {
		return m_maintMargin;
	}

	/** Hands the detail, or the server's error, to the listener. */
	public void deliverTo(MarginDetailListener listener) {
		// Only non-empty error text counts as an error: null or "" sends the detail itself, while
		// "no data" calls onError("no data").
		if (m_error != null && !m_error.isEmpty()) {
			listener.onError(m_error);
		} else {
			// Exactly one listener callback is made per delivery.
			listener.onMarginDetail(this);
		}
	}
}
