/*
 * Renders one label field by putting a fixed prefix before its value. Result.ResultType names the
 * possible outcomes, which the base class keeps.
 */
package com.ib.chart.charting.rendering;

/**
 * Renders one field of a label line after its prefix (as "O: 12.5").
 */
class PrefixedFieldRenderer extends ItemRenderer {

    /** How rendering a field came out. */
    static final class Result {
        enum ResultType {
            /** The field was drawn. */
            RENDER,
            /** The field has no value and was left out. */
            EMPTY,
            /** The field did not fit. */
            CLIPPED
        }

        private Result() {
        }
    }

    private final String prefix;

    PrefixedFieldRenderer(String prefix, Result.ResultType result) {
        // A prefixed field always covers exactly one item.
        super(result, 1);
        this.prefix = prefix;
    }

    String format(String value) {
        // With prefix "O: " and value "12.5" this gives "O: 12.5". A null or empty value gives an
        // empty result, dropping the prefix too.
        return value == null || value.isEmpty() ? "" : prefix + value;
    }
}
