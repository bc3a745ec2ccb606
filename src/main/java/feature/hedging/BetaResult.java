/*
 * Holds one beta answer: on success the error is null, on refusal the beta is BetaValue.INVALID.
 */
package feature.hedging;

/**
 * The server's answer to a beta request: the beta (tag 6073), or the error text (58).
 */
public final class BetaResult {
	private final BetaValue m_betaValue;
	private final String m_error;

	public BetaResult(BetaValue betaValue, String error) {
		m_betaValue = betaValue;
		m_error = error;
	}

	public BetaValue getBetaValue() {
		return m_betaValue;
	}

	public String getError() {
		return m_error;
	}
}
