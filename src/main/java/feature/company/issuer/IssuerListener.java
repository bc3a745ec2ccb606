/*
 * Callbacks for a contract's issuer data. The report text and the company profile each have a call
 * for first arrival and a call for update, and every call passes the contract it concerns.
 */
package feature.company.issuer;

import jclient.Contract2;

/**
 * Hears the issuer information of a contract: the report text as it comes and when it changes,
 * and the company profile read from it.
 */
public interface IssuerListener {

	void onTextReceived(Contract2 contract, String text);

	void onTextUpdated(Contract2 contract, String text);

	void onProfileReceived(Contract2 contract, CompanyProfile companyProfile);

	void onProfileUpdated(Contract2 contract, CompanyProfile companyProfile);
}
