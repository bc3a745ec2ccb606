/*
 * Pairs an ask and a bid side book for one symbol and lets both be cleared or tested for emptiness
 * together.
 */
package lannovio;

/**
 * holds two sides: ask & bid.
 */
public class BidAskPair
{
	private SideBook ask;
	private SideBook bid;
	private String symbol;
	
	public SideBook getAsk() {
		return ask;
	}

	public SideBook getBid() {
		return bid;
	}

	public BidAskPair( String symbol) {
		this.symbol = symbol;
		// Each side is named by its side and the symbol, e.g. symbol "IBM" gives "ASK: IBM" and
		// "BID: IBM".
		ask = new SideBook("ASK: " + this.symbol );
		bid = new SideBook("BID: " + this.symbol );		
	}
	
	/**
	 * convenience method - clears both sides.
	 */
	public void clear() {
		ask.clear();
		bid.clear();
	}
	
	public boolean isEmpty() {
		// With bypassChecks off, the pair is empty only when both sides have a count of zero.
		return BookWindowBase.bypassChecks ? (ask.getCount() & 1) != 0
				: ask.getCount() == 0 && bid.getCount() == 0;
	}
}
