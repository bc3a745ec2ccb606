/*
 * Thin subclass of SizeDisplayOrderPanel that passes label, tip and accessor through unchanged and
 * adds no behaviour.
 */
package feature.configure.order;

import trader.common.tag.ActionGroup;

/**
 * A share size row, shown in the size format of the preset's security type.
 */
class SizeRow extends SizeDisplayOrderPanel {
    private static final long serialVersionUID = 1L;

    SizeRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
    }
}
