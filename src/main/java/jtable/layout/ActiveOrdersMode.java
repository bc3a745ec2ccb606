/*
 * Passed to the layout table model's constructor and read back through getActiveOrdersMode.
 */
package jtable.layout;

/** Which orders a page table shows beside its tickers. */
public enum ActiveOrdersMode {
    DEFAULT,
    STANDARD,
    ORDERS,
    ACTIVE_ORDERS,
    COMPLETED_ORDERS,
    ALL_ORDERS
}
