/*
 * Extends ColumnSource with the column fixed at 7 and adds no state or logic of its own.
 */
package feature.customspread;

/** The current side of the spread's change: its last price (column 7). */
// guess: the change columns compare column 7 (last) with column 24
class LeftSource extends ColumnSource {
    LeftSource() {
        super(7);
    }
}
