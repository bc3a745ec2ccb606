/*
 * The parts of the top-of-book quote a recipient may ask for.
 */
package rallero;

/**
 * Which part of the top-of-book quote a market-data recipient wants.
 */
public enum TopQuote {
	NONE,
	ALL,
	BID_ASK,
	LAST
}
