/*
 * Holds flag bits; has is true when any bit of the mask is set, e.g. flags 5 gives has(4) true and
 * has(2) false.
 */
package torlerel;

/**
 * What the server reports an index contract supports, as a set of flag bits.
 */
public class IndexCapability
{
	private final int flags;

	public IndexCapability( int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}

	public boolean has( int flag) {
		return (flags & flag) != 0;
	}
}
