/*
 * Callback matched to a query by its text, which receives either a result or a failure message.
 */
package elrelin;

/**
 * Waits for the answer to a query sent to the server: the answer, or the reason it failed.
 */
public interface QueryListener
{
	/** The query text the listener waits on. */
	String getQuery();

	void process( QueryResult result);

	void failed( String errorMessage);
}
