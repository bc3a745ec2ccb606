/*
 * A yes/no test on one order that a view uses; PENDING keeps only orders that can be transmitted.
 */
package jclient;

/**
 * Picks the orders that a view shows.
 */
public interface OrderFilter {

    boolean matches(SelectionModel order);

    /** The orders waiting to be transmitted (Transmit All sends them). */
    OrderFilter PENDING = SelectionModel::isTransmittable;
}
