/*
 * Maps a filter's unit kind to the suffix shown after its value.
 */
package scanner.filter.ui;

/**
 * The unit text shown after a filter's value, by the filter's unit kind (as the server's scanner
 * parameters name it).
 */
public final class FilterUnits {
    /** The kind of a value given in percent. */
    public static final String PERCENT = "PCT";

    private FilterUnits() {
    }

    /** "%" for percent values, the kind itself for any other named unit, "" for none. */
    public static String unitsFor(String unitKind) {
        if (unitKind == null || unitKind.isEmpty()) {
            return "";
        }
        // The comparison ignores case, so "PCT" and "pct" both become "%"; any other non-empty
        // kind, such as "X", is shown unchanged.
        return PERCENT.equalsIgnoreCase(unitKind) ? "%" : unitKind; // guess: other kinds name their unit
    }
}
