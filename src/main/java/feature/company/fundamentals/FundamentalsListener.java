/*
 * Four callbacks, each given the contract key and the report type. FundamentalsService calls
 * textReceived for a key's first text and textUpdated for each later one, and passes the new text
 * to both.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import ia.ContractKey;

/**
 * Hears the fundamentals reports of a contract: the report text as it first comes and when it
 * changes, and the data read from it.
 */
public interface FundamentalsListener {

	void textReceived(ContractKey source, FundamentalsType field, String newValue);

	void textUpdated(ContractKey source, FundamentalsType field, String oldValue);

	void dataUpdated(ContractKey source, FundamentalsType field, FundamentalsData newValue);

	void dataReceived(ContractKey source, FundamentalsType field, FundamentalsData oldValue);
}
