/*
 * A two-outcome callback: LegendOffsets calls onResult with a built contract or onError with a
 * message.
 */
package feature.calendars.content;

import jclient.Contract2;

/**
 * Gets the contract a calendar label stands for, or why it could not be found.
 */
public interface ResultCallback {

	void onResult(Contract2 contract);

	void onError(String description);
}
