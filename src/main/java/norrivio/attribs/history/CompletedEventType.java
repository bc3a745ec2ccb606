/*
 * Three ways an order can end: filled, or cancelled by the user or by the system.
 */
package norrivio.attribs.history;

/** How an order was completed. */
public enum CompletedEventType {
    FILLED,
    CANCELLED_BY_USER,
    CANCELLED_BY_SYSTEM
}
