/*
 * Base for session-level messages built from a MsgType character, with a helper that joins values
 * into a separated list.
 */
package jfix;

/**
 * A session-level message of the FIX standard, named by its MsgType (35): heartbeat '0', resend
 * request '2' and the like.
 */
public abstract class DirectionComparator extends FixMessage {

	protected DirectionComparator(char msgType) {
		super(msgType);
	}

	/** Appends the value to an attribute list, after the separator when the buffer holds some already. */
	public static void appendTo(StringBuffer buffer, String separator, String value) {
		// Only the first value goes in without a separator: "a" then "b" with ", " gives "a, b".
		if (buffer.length() > 0) {
			buffer.append(separator);
		}
		buffer.append(value);
	}
}
