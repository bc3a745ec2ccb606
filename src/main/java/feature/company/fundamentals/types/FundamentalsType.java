/*
 * Report types, used as keys for both report texts and parsed data.
 */
package feature.company.fundamentals.types;

/**
 * The kinds of fundamentals report asked of the server for a contract.
 */
public enum FundamentalsType {
	SUMMARY,
	FINANCIALS,
	ESTIMATES
}
