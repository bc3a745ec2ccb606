/*
 * Receives a tool's log lines and user messages; as a MessageOutput it can also print and always
 * reports itself enabled.
 */
package obtator.jutils;

/**
 * Where a tool reports: log lines and messages for the user.
 */
public interface Handler extends MessageOutput
{
	@Override
	void log( String text);

	void showMessage( String text);
}
