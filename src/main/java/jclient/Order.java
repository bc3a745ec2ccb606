package jclient;

/**
 * An order as the order windows list it: its id on the server and whether it was sent and is
 * closed. {@link SelectionModel} is the order of the windows.
 */
public interface Order {

    /** The order's id on the server; 0 while it has none. */
    int getOrderId();

    /** Whether the order was sent to the server. */
    boolean isSubmitted();

    /** Whether the order is done (filled, cancelled or rejected). */
    boolean isClosed();
}
