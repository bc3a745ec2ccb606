/*
 * Adds printing for the user to a log sink and makes every such output report itself enabled.
 */
package obtator.jutils;

/**
 * A log that also prints lines for the user, as the simulation console does.
 */
public interface MessageOutput extends LogSink
{
	void print( String text);

	/** A console prints whatever it is given. */
	@Override
	default boolean isEnabled() {
		return true;
	}
}
