/*
 * Holds a single key in a class that cannot be instantiated. LAYOUT is assigned from
 * ConfigTreeNode.otherLayouts, so both names always hold the same value.
 */
package feature.configure.plugins.generic;

/**
 * Keys of the generic settings nodes windows open editors at.
 */
public final class GenericPlugins {
    private GenericPlugins() {
    }

    /** The column layouts node. */
    public static final String LAYOUT = ConfigTreeNode.otherLayouts;
}
