package jclient;

/**
 * Picks the orders that a view shows.
 */
public interface OrderFilter {

    boolean matches(SelectionModel order);
}
