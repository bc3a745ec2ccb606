/*
 * Wraps the server's request tag. Equality and hash go by id alone, so new ServerTag(-1) equals
 * NONE.
 */
package jccp;

/**
 * The tag the server gave a market data request; NONE until it gave one.
 */
public final class ServerTag
{
	public static final ServerTag NONE = new ServerTag( -1);

	private final int id;

	public ServerTag( int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean isSet() {
		// NONE and any tag with a negative id both count as unset, e.g. new ServerTag(-3).
		return this != NONE && id >= 0;
	}

	@Override
	public boolean equals( Object o) {
		return o instanceof ServerTag && ((ServerTag) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return String.valueOf( id);
	}
}
