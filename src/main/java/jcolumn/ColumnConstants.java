/*
 * Holds fixed column ids as constants; the private constructor means the class is never
 * instantiated.
 */
package jcolumn;

/**
 * Column ids that tables treat specially.
 */
public final class ColumnConstants {
    /** The gradient indicator column of the sidecar scanner (placed by the scanner itself). */
    public static final int GRADIENT_INDICATOR_ID = 2041;

    /**
     * Ids the sidecar scanner takes out of a template's columns: it places them itself (the
     * gradient indicator goes back at its old place).
     */
    public static final int[] SIDECAR_HIDDEN_IDS = {GRADIENT_INDICATOR_ID}; // guess

    private ColumnConstants() {
    }
}
