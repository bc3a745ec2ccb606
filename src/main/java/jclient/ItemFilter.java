/*
 * One predicate per order; true keeps the order for the action.
 */
package jclient;

/**
 * Picks the orders of a list that an action applies to.
 */
public interface ItemFilter {

    boolean accept(SelectionModel order);
}
