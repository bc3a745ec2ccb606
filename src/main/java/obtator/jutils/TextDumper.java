/*
 * Prints lines to a PrintStream, standard error by default, and carries a verbose flag that
 * callers consult to decide how much to dump.
 */
package obtator.jutils;

import java.io.PrintStream;

/**
 * Writes diagnostic text line by line to a stream, standard error by default; verbose dumps
 * include the details.
 */
public class TextDumper
{
	/** Dumps to standard error, without the details. */
	public static final TextDumper DEFAULT = new TextDumper();

	/**
	 * The stream is fixed at construction, so a later System.setErr does not move DEFAULT.
	 */
	private final PrintStream out;
	private final boolean verbose;

	public TextDumper() {
		this( System.err, false);
	}

	/** @param verbose true to dump the details too */
	public TextDumper( PrintStream out, boolean verbose) {
		this.out = out;
		this.verbose = verbose;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void println( String line) {
		out.println( line);
	}
}
