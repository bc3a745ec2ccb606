/*
 * A single callback with no arguments, called when an account reset has completed.
 */
package jalvatra.portfolio;

/**
 * Hears that the risk feed has reset a portfolio's account and is ready for its positions again.
 */
public interface JalvaTraSubscriber {
	void onJalvaTraAcctResetReady();
}
