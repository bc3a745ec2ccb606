/*
 * An empty class with only a no-argument constructor and no state.
 */
package feature.company.fundamentals;

/**
 * The fundamentals data component of the session.
 */
public class FundamentalsData {

	public FundamentalsData() {
	}
}
