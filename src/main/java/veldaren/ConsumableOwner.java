/*
 * Interface reporting whether a component is taking mouse events for itself, with a static helper
 * that asks the owner.
 */
package veldaren;

/**
 * A component that may take mouse events for itself (e.g. a button on a tab); while it does, the
 * tabs do not act on them.
 */
public interface ConsumableOwner {

    boolean isConsumed();

    static boolean isConsuming(ConsumableOwner owner) {
        return owner.isConsumed();
    }
}
