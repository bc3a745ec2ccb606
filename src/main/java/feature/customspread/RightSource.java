/*
 * Extends ColumnSource with the column fixed at 24 and adds no logic of its own.
 */
package feature.customspread;

/** The reference side of the spread's change (column 24). */
// guess: the change columns compare column 7 (last) with column 24
class RightSource extends ColumnSource {
    RightSource() {
        super(24);
    }
}
