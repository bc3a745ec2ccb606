package obtator.jutils;

/**
 * Where a tool reports: log lines and messages for the user.
 */
public interface Handler
{
	void log( String text);

	void showMessage( String text);
}
