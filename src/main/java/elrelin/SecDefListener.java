/*
 * Every method has a default, so a listener overrides only the steps it follows. The lookup calls
 * onSecDefsReceived with the raw answer and onContractResolved for each resolved contract. By
 * default, onContractResolved wraps the contract in a one-element array for onContractsLoaded,
 * whose own default drops it.
 */
package elrelin;

import java.awt.Window;

import jclient.ClientUser;
import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * Follows a security definition request: the definitions the server sent, the contract one of
 * them resolved to, the contracts the request resolved to, or the error that ended it. The
 * lookup also asks the listener for its window and whether it still takes answers. Each listener
 * overrides what it follows; by default an empty answer ends in onError and a resolved contract
 * is handed on to onContractsLoaded (which hands it nowhere back).
 */
public interface SecDefListener
{
	/**
	 * The contracts the request resolved to. A listener that takes its answer through
	 * onSecDefsReceived and onContractResolved (cybezo.histogram.SecDefRolloverListener) does not
	 * follow them, so by default they are not taken; a listener that wants the contracts
	 * (veldaren.wintab.WintabEcListener) overrides this.
	 */
	default void onContractsLoaded( Contract2[] contracts) {
	}

	/** The error that ended the request; logged unless overridden. */
	default void onError( String message) {
		ArrayUtils.logWarning( "Security definition request failed: " + message);
	}

	/** The window choices and messages for the request are shown over; none unless overridden. */
	default Window getWindow() {
		return null;
	}

	/** Whether the listener still takes answers. */
	default boolean isEnabled() {
		return true;
	}

	/** The definitions the server sent; an empty answer ends the request with an error. */
	default void onSecDefsReceived( ClientUser user, ChoiceList secDefs, SecDefRequest request) {
		// Null and empty are treated alike. A non-empty list is left to overriding listeners,
		// because the default does nothing more with it.
		if ( secDefs == null || secDefs.isEmpty()) {
			onError( "no contract definitions");
		}
	}

	/** The contract a definition of the answer resolved to, handed on as the request's contracts. */
	default void onContractResolved( Contract2 contract, SecDefResponse response) {
		// A single contract becomes a one-element array, so onContractsLoaded sees the same shape
		// whether one contract or many arrive.
		onContractsLoaded( new Contract2[] { contract });
	}
}
