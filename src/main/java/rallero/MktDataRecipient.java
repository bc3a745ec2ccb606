/*
 * Immutable holder pairing a recipient filter with two market data types and a top quote. Its
 * flags and getEffectiveType derive the type to deliver from these. The constructor takes dataType
 * before requestedType.
 */
package rallero;

import jccp.MarketDataType;

/**
 * Data container for recipients of MktDataUncompressed messages.
 */
public class MktDataRecipient {
	private final CutoffFilter owner;
	private final MarketDataType requestedType;
    private final MarketDataType dataType;
	private final TopQuote topQuote;

	public CutoffFilter getOwner() {
		return owner;
	}

	/**
	 * Returns the dataType field, the second constructor argument, which isFrozen and isDelayed
	 * also test.
	 */
	public MarketDataType getRequestedType() {
		return dataType;
	}

	public boolean isFrozen() {
        return dataType == MarketDataType.FROZEN_TOP;
	}

	public boolean isDelayed() {
		return dataType == MarketDataType.DELAYED_TOP;
	}

	public TopQuote getTopQuote() {
		return topQuote;
	}

	public MktDataRecipient( CutoffFilter owner, MarketDataType dataType, MarketDataType requestedType, TopQuote topQuote) {
		this.owner = owner;
        this.requestedType = requestedType;
        this.dataType = dataType;
		this.topQuote = topQuote;
	}
	
	/**
	 * Returns FROZEN_TOP for a frozen quote whose owner is a BuildFlags,
	 * otherwise the requested type.
	 */
	public MarketDataType getEffectiveType() {
		// Example: dataType FROZEN_TOP with a BuildFlags owner gives FROZEN_TOP. Every other case
		// returns the third constructor argument unchanged.
		return (isFrozen() && owner instanceof BuildFlags)
				? MarketDataType.FROZEN_TOP
				: requestedType;
	}

	@Override
	public String toString() {
		// Prints the requestedType field as dataType and the dataType field as sbsType.
		return "MktDataRecipient dataType:" + requestedType + "/" + topQuote
			+ " sbsType:" + dataType + " " + owner;
	}
}
