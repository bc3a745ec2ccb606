/*
 * An option row that adds load and save names for OptionRow's refresh and saveTo.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/**
 * A row that loads its value from a preset and saves it back.
 */
class OrderValueRow extends OptionRow {
    private static final long serialVersionUID = 1L;

    OrderValueRow(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
    }

    public void load(OrderDefault preset) {
        refresh(preset);
    }

    public void save(OrderDefault preset) {
        saveTo(preset);
    }
}
