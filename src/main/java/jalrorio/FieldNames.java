/*
 * Holds the field names in field-id order; ComboTemplate's headers read indexes 4, 5 and 6 and
 * translate them.
 */
package jalrorio;

/** The names of the fields a leg's contract is chosen by, by field id (LegField's ids 4 to 6). */
final class FieldNames {
	// guess: only the ids of LegField (4 expiry, 5 strike, 6 right) are read; the others follow
	// the order the leg's contract is named in
	static final String[] LABELS = { "Symbol", "Type", "Exchange", "Currency", "Expiry", "Strike", "Right" };

	private FieldNames() {
	}
}
