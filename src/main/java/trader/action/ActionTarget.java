/*
 * Supplies defaults: a selection is required, the order list is a new empty array on each call,
 * and handle ignores the event. NONE keeps all three, so it reports needing a selection while
 * supplying no orders.
 */
package trader.action;

import jclient.CancelEvent;

/**
 * What the edit and cancel commands of a window (cut, cancel, ...) act on. A target that carries
 * out a command overrides handle; the others let it pass.
 */
public interface ActionTarget {

    /** The target of a window that takes no commands. */
    ActionTarget NONE = new ActionTarget() {
    };

    /** Whether the commands need orders selected on the target to act on. */
    default boolean requiresSelection() {
        return true;
    }

    /** The orders the commands act on; a target without orders has none. */
    default jclient.Order[] getOrders() {
        return new jclient.Order[0];
    }

    /** Carries out the command the event stands for. */
    default void handle(CancelEvent event) {
    }
}
