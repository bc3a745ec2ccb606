/*
 * Holds the sentinel that stands for no free market-data slot. It is a plain Object with a
 * readable toString, so code tells it apart by reference.
 */
package feature.subscription;

/** The market-data slots a window holds (deep book slots...). */
public final class SubscriptionSlot {
    /** No slot: none was free (the deep slots' acquire gives it back so). */
    public static final Object NONE = new Object() {
        @Override public String toString() { return "SubscriptionSlot.NONE"; }
    };

    private SubscriptionSlot() {}
}
