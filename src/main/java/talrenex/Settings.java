/*
 * Holds the set of accepted quote field ids given at construction, with static checks against it.
 */
package talrenex;

import java.util.HashSet;
import java.util.Set;

import jclient.Contract2;

/** What an option panel writes of its quotes: the quote fields it takes, for its writer's contract only. */
class Settings {
	private final Set<Integer> fields = new HashSet<>();

	Settings( int... fields) {
		for( int f : fields)
			this.fields.add( f);
	}

	/** A quote counts only for the contract the writer writes. */
	static boolean accepts( Settings cfg, Contract2 contract, Contract2 target) {
		// The result depends only on Contract2.isSame for the two contracts.
		return Contract2.isSame( contract, target);
	}

	static boolean isValidField( Settings cfg, int field) {
		return cfg.fields.contains( field);
	}
}
