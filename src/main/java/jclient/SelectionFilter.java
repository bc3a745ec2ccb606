/*
 * Declares a one-method predicate over orders that is true for the orders kept.
 */
package jclient;

/**
 * Picks the orders (selection models) a command or a check applies to.
 */
public interface SelectionFilter {

    boolean accept(SelectionModel order);
}
