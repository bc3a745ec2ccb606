/*
 * A single-method callback taking a row index and that row's exchange entry.
 */
package jalrorio;

/** Edits one row of a combo's leg table (its leg on the row's exchange). */
interface RowEditor {
	void editRow(int row, ExchangeEntry exchange);
}
