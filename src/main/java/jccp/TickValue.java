/*
 * An immutable pair of a value and its flags. toString prints the value first, so 150 with flags 1
 * prints as "150/1".
 */
package jccp;

/**
 * One value of a top-of-book request (a price in ticks of the request's min tick, or a size),
 * with the flags it was given (1 in every caller: a set value).
 */
public class TickValue
{
	private final int flags;
	private final int value;

	public TickValue( int flags, int value) {
		this.flags = flags;
		this.value = value;
	}

	public int getFlags() {
		return flags;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value + "/" + flags;
	}
}
