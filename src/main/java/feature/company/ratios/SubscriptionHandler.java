/*
 * Callback a ratio subscription reports to for a contract, in either of two forms.
 */
package feature.company.ratios;

import jclient.Contract2;

/**
 * Gets what a ratio subscription brought for a contract: the ratios text, or a filled controller.
 */
public interface SubscriptionHandler {

	void onText(Contract2 contract, String text);

	void onResult(Contract2 contract, RatioController result);
}
