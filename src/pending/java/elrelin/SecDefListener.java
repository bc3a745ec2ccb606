package elrelin;

import java.awt.Window;

import jclient.ClientUser;
import jclient.Contract2;
import jclient.SecDefRequest;

import jutils.ArrayUtils;

/**
 * Follows a security definition request: the definitions the server sent, the contract one of
 * them resolved to, the contracts the request resolved to, or the error that ended it. A listener
 * overrides what it follows; onContractResolved hands on to onContractsLoaded, which ignores the
 * contracts unless overridden, and errors are logged unless overridden.
 */
public interface SecDefListener
{
	/** The contracts the request resolved to; ignored unless overridden. */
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

	/**
	 * The definitions the server sent for the request. An empty list ends the request with an
	 * error; the lookup resolves a non-empty one and reports the contracts.
	 */
	default void onSecDefsReceived( ClientUser user, ChoiceList secDefs, SecDefRequest request) {
		if ( secDefs == null || secDefs.isEmpty()) {
			onError( "no contract definitions");
		}
	}

	/** The contract a definition of the answer resolved to. */
	default void onContractResolved( Contract2 contract, SecDefResponse response) {
		onContractsLoaded( new Contract2[] { contract });
	}
}
