/*
 * Reads and writes one numeric preset value for an option row, and says whether the preset differs
 * from the default and whether it allows the value.
 */
package feature.configure.order;

import belvalio.OrderDefault;

/**
 * Reads and writes one value of an order preset for a row of the order defaults page: whether
 * the preset's value differs from the row's default, and whether the preset allows the value.
 */
interface PriceAccessor {
    double getValue(OrderDefault preset);

    void setValue(OrderDefault preset, double value);

    boolean isModified(OrderDefault preset);

    boolean isAllowed(OrderDefault preset);
}
