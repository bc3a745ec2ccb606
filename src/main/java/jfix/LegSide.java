/*
 * The side a contract plays while a spread is assembled, with NONE for a contract that is not a
 * leg.
 */
package jfix;

/**
 * The side a contract takes in a spread being built: bought, sold, or not a leg.
 */
public enum LegSide {
	NONE,
	BUY,
	SELL
}
