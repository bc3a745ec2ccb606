/*
 * The contract of a popup that hosts a helper: activation, deactivation, relayout and a walk over
 * its components.
 */
package jclient.popup;

import obtator.trader.common.traverse.Traversable;

/**
 * A popup menu that hosts a helper of its own (a tool bar with its items): it is told when it
 * becomes active or inactive, and lays the helper out again when asked; it hands out the walk
 * over its components.
 */
public interface PopupHost {

    void activate();

    void deactivate();

    void relayout();

    Traversable createTraversal();
}
