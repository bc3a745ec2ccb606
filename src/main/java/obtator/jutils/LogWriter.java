/*
 * Prefixes each line with a fixed text and hands the result to ArrayUtils.log.
 */
package obtator.jutils;

import jutils.ArrayUtils;

/**
 * Writes diagnostic lines to the application log, each after a prefix.
 */
public class LogWriter
{
	private final String prefix;

	public LogWriter( String prefix) {
		this.prefix = prefix;
	}

	public void write( String line) {
		// The prefix is joined as is, with no separator added between it and the line.
		ArrayUtils.log( prefix + line);
	}
}
