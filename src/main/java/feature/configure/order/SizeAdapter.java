/*
 * PriceAccessor for the size row. Reading, writing and change detection are all delegated to
 * static helpers of its OrderDefaultPanel2, so the quantity-type handling stays in the panel.
 */
package feature.configure.order;

import belvalio.OrderDefault;

/**
 * The size row: the preset's quantity in its quantity type (shares or amount).
 */
class SizeAdapter implements PriceAccessor {
    final OrderDefaultPanel2 owner;

    SizeAdapter(OrderDefaultPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public double getValue(OrderDefault preset) {
        return OrderDefaultPanel2.getQuantity(owner, preset);
    }

    @Override
    public void setValue(OrderDefault preset, double value) {
        OrderDefaultPanel2.setQuantity(owner, preset, value);
    }

    @Override
    public boolean isModified(OrderDefault preset) {
        return OrderDefaultPanel2.isQuantityChanged(owner, preset);
    }

    /**
     * Decided from the preset alone: editing is allowed only while its quantity is not locked.
     */
    @Override
    public boolean isAllowed(OrderDefault preset) {
        return !preset.isQuantityLocked();
    }
}
