package elrelin;

import jclient.Contract2;

/**
 * Receives the contracts a security definition request resolved to, or the error that ended it.
 */
public interface SecDefListener
{
	void onContractsLoaded( Contract2[] contracts);

	void onError( String message);
}
