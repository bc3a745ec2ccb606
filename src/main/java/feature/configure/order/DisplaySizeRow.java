/*
 * Passes label, tip and price accessor unchanged to OrderValuePanel and adds nothing; FieldRow
 * extends it.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/**
 * A size row of the order defaults page (the amount, the display size).
 */
class DisplaySizeRow extends OrderValuePanel {
    private static final long serialVersionUID = 1L;

    DisplaySizeRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
    }
}
