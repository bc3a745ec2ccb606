/*
 * Receives log lines; isEnabled tells whether the sink takes lines at all.
 */
package obtator.jutils;

/**
 * Where a tool writes its log lines.
 */
public interface LogSink
{
	void log( String text);

	boolean isEnabled();
}
