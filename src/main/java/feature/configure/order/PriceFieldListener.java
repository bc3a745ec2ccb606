/*
 * Called from a price field's refresh so the owning panel can set the field's choices from its
 * order type.
 */
package feature.configure.order;

/**
 * The panel that sets a price field's choices from its order type; run when the field refreshes.
 */
interface PriceFieldListener {
    void applyOrderType();
}
