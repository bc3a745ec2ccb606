/*
 * Argument-free callback that runs once the subscription is in place.
 */
package talrenex;

/** Told once a subscription (to the data a rollover view shows) is in place. */
public interface SubscriptionListener {
	void onSubscribed();
}
