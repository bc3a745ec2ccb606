/*
 * Holds constant tables for the combo templates' choice lists and cannot be instantiated.
 */
package jalrorio;

/** Fixed values of the combo templates' choice lists. */
final class ComboTables {
	/**
	 * The entry put first in an exchange choice, by leg sec type: options, stock, index, futures
	 * options, futures (none: futures are chosen on their listing exchange).
	 */
	// guess: no caller names the entries; only index 4 (futures) is read
	static final String[] EXCHANGES = { "SMART", "SMART", "", "", "" };

	private ComboTables() {
	}
}
