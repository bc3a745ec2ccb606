/*
 * Functional interface, so a lambda makes a handle.
 */
package obtator.trader.common;

/**
 * A handle on something that was set up (a listener, a subscription, a panel) and is released by
 * destroy().
 */
public interface DialogCallback {
    /** A handle that holds nothing, so there is nothing for destroy to release. */
    DialogCallback NONE = () -> { };
    /**
     * Same object as NONE, so identity checks match either name.
     */
    DialogCallback NO_OP = NONE;

    void destroy();
}
