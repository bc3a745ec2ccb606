/*
 * Thin subclass of OrderValuePanel that passes label, tip and accessor through unchanged and adds
 * no behaviour.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/**
 * A value row of the order defaults page (RFQ size, monetary value).
 */
class ValueRow extends OrderValuePanel {
    private static final long serialVersionUID = 1L;

    ValueRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
    }
}
