/*
 * Holds string constants for the blotter's configuration pages only; the class cannot be
 * instantiated.
 */
package feature.blotter;

/**
 * The names of the blotter's pages in the configuration tree (under "Blotter", beside "Orders").
 */
public final class BlotterTags {

    /** The page of the cross orders' columns. */
    public static final String CROSS_ORDERS = "Cross Orders";

    private BlotterTags() {
    }
}
