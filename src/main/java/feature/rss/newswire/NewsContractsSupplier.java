/*
 * Holds only the nested enum of selection modes and declares no methods.
 */
package feature.rss.newswire;

/**
 * Names how a news window picks the contracts whose news it shows.
 */
public interface NewsContractsSupplier {

	enum Mode {
		/** The news of one contract (the window group's). */
		SINGLE,
		/** The news of a fixed set of contracts. */
		MULTI,
		/** The news of the sources the user's filter chose. */
		FILTERED
	}
}
