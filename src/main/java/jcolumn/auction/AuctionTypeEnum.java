/*
 * Lists the auction kinds, each with a one-character tick value and localized display text, and
 * maps a tick value back to its kind.
 */
package jcolumn.auction;

import trader.common.tag.LabelKeys;

public enum AuctionTypeEnum {

	/** No auction. */
	NONE('\uffff', LabelKeys.AUCTION_NONE.text()),
	/** Auction Mechanism Open */
	OPENING('O', LabelKeys.AUCTION_OPENING.text()),
	/** Auction Mechanism Close */
	CLOSING('C', LabelKeys.AUCTION_CLOSING.text()),
	/** Auction Mechanism Halt */
	HALT('H', LabelKeys.AUCTION_HALT.text()),
	/** Auction Mechanism Market */
	MARKET('M', LabelKeys.AUCTION_MARKET.text());

	private final char m_tickValue;
	private final String m_displayString;

	public String displayString() {
		return m_displayString;
	}

	private AuctionTypeEnum(char tickValue, String displayString) {
		m_tickValue = tickValue;
		m_displayString = displayString;
	}

	/**
	 * Compares against the four real codes in turn. Any other char, including NONE's own tick
	 * value, yields NONE rather than null, so callers never get null back.
	 */
	public static AuctionTypeEnum findByTickValue(char tickValue) {
		if (OPENING.m_tickValue == tickValue) {
			return OPENING;
		}

		else if (CLOSING.m_tickValue == tickValue) {
			return CLOSING;
		}

		else if (HALT.m_tickValue == tickValue) {
			return HALT;
		}

		else if (MARKET.m_tickValue == tickValue) {
			return MARKET;
		}

		return NONE;
	}

	public static boolean isNull(AuctionTypeEnum auctionType) {
		// Treats a null reference and NONE alike as no auction.
		if (null == auctionType || NONE == auctionType) {
			return true;
		}

		return false;
	}
}
