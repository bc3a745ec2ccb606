/*
 * isDeep is true only for DEEP; the three top-of-book kinds give false.
 */
package jccp;

/**
 * Kinds of market data a subscription asks for: top of book (live, frozen or delayed) or the
 * deep book.
 */
public enum MarketDataType
{
	TOP,
	FROZEN_TOP,
	DELAYED_TOP,
	DEEP;

	public boolean isDeep() {
		return this == DEEP;
	}
}
