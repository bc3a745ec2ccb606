/*
 * An empty component with only a no-argument constructor and no state.
 */
package feature.company.marketwatch;

/**
 * The market watch component of the session.
 */
public class MarketWatch {

	public MarketWatch() {
	}
}
