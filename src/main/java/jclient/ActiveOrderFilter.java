/*
 * A predicate on one order: true keeps it for the command.
 */
package jclient;

/**
 * Picks the active orders an order command applies to.
 */
public interface ActiveOrderFilter {

    boolean accept(SelectionModel order);
}
