/*
 * Implemented by SortSupport and Traversal; destroy() is their single release point.
 */
package obtator.trader.common;

/**
 * An object that holds listeners, timers or subscriptions and lets them go when destroyed.
 */
public interface Destroyable {
    void destroy();
}
