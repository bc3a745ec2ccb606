/*
 * Provides a static helper that unwraps the spread from a SpreadRow; the instanceof test also
 * makes a null row return null.
 */
package feature.customspread;

import jclient.TableRow;

/** Finding the custom spread of a table's row. */
public final class CustomSpreads {
    private CustomSpreads() {
    }

    /** The spread of a spread row; null for a row of any other kind (or none). */
    public static CustomSpread fromRow(TableRow row) {
        return row instanceof SpreadRow ? ((SpreadRow) row).getSpread() : null;
    }
}
