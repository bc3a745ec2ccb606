/*
 * Contract query that the manager tracks by key. Results arrive through the inherited
 * SecDefProcessor method and failures through onError.
 */
package elrelin;

import jclient.SecDefProcessor;

/**
 * A contract query submitted to the contract query manager: known by its key, answered with the
 * contract definitions found (process) or with the reason it failed.
 */
public interface IContractQuery extends SecDefProcessor
{
	/** The key the query manager knows this query by. */
	String getKey();

	void onError( String reason);
}
