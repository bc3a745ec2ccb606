/*
 * Holds one sentinel object for a window slot with no page-link handler. Its toString gives a
 * readable label, and the private constructor keeps the class from being instantiated.
 */
package feature.subscription;

/** The page-link handlers of book windows' slots. */
public final class Handlers {
    /** No handler: the page gave the window none (its switch waits for the user's confirmation). */
    public static final Object NONE = new Object() {
        @Override public String toString() { return "Handlers.NONE"; }
    };

    private Handlers() {}
}
