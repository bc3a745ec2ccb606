/*
 * Adds nothing to DisplaySizeRow and passes label, tip and price accessor straight through.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/**
 * A plain number row of the order defaults page (amount, increment, display size).
 */
class FieldRow extends DisplaySizeRow {
    private static final long serialVersionUID = 1L;

    FieldRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
    }
}
