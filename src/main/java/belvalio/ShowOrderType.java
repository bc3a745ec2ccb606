/*
 * Lists the order filters an orders table can use; the only one here shows every order.
 */
package belvalio;

/**
 * Which orders an orders table shows.
 */
public enum ShowOrderType {
    SHOW_ALL_ORDERS
}
