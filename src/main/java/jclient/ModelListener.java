/*
 * Callbacks for a set of selection models: reset when the set starts over, then one call per model
 * added or removed.
 */
package jclient;

/**
 * Follows the orders (selection models) of a set: told when one is added or removed and when the
 * set starts over.
 */
public interface ModelListener {

    void reset();

    void modelAdded(SelectionModel model, boolean flag);

    void modelRemoved(SelectionModel model);
}
