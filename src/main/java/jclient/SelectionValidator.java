/*
 * A check on one selected order, asked before an action includes it.
 */
package jclient;

/** Tells whether an order may take part in an action. */
public interface SelectionValidator {

    boolean isValid(SelectionModel model);
}
