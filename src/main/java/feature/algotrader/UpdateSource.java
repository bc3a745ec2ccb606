/*
 * Lets validators sign up for, and drop, ticket updates.
 */
package feature.algotrader;

import feature.algotrader.validation.Validator;

/** The part of an algo ticket that tells its validators when the ticket was updated. */
public interface UpdateSource {
	void addListener(Validator validator);

	void removeListener(Validator validator);
}
