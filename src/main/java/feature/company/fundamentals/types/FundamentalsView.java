/*
 * The two view choices of a fundamentals window: summary or details.
 */
package feature.company.fundamentals.types;

/**
 * The views a fundamentals window can open.
 */
public enum FundamentalsView {
	SUMMARY,
	DETAILS
}
