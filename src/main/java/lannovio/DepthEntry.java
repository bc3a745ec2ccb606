/*
 * Immutable value for one depth level. The constructor fixes source, price, size, market-maker
 * flag and flags, and the getters only return them. Once built, an entry can be passed between
 * threads without further locking.
 */
package lannovio;

/** One level of a side of a deep book: where it is quoted (exchange or market maker), its price, size and flags. */
public class DepthEntry {
	private final String source;
	private final double price;
	private final int size;
	private final boolean marketMaker;
	/**
	 * The flags stay a plain int and are handed back unchanged; nothing here reads their bits.
	 */
	private final int flags;

	public DepthEntry( String source, double price, int size, boolean marketMaker, int flags) {
		this.source = source;
		this.price = price;
		this.size = size;
		this.marketMaker = marketMaker;
		this.flags = flags;
	}

	/** The exchange or market maker quoting the level; may be empty. */
	public String getSource() {
		return source;
	}

	public double getPrice() {
		return price;
	}

	public int getSize() {
		return size;
	}

	/** Whether the level is a market maker's quote rather than an exchange's. */
	public boolean isMarketMaker() {
		return marketMaker;
	}

	public int getFlags() {
		return flags;
	}
}
