/*
 * Holds one node key in a class that cannot be instantiated. ZSB_ROOT_TAG is read straight from
 * ConfigTreeNode.optionChainTag, so the two always match.
 */
package feature.configure.plugins.generic;

/**
 * Keys of the generic settings nodes other windows open the settings at.
 */
public final class GenericSettings {
    private GenericSettings() {
    }

    /** The option chain's settings node (its font page is opened under it). */
    public static final String ZSB_ROOT_TAG = ConfigTreeNode.optionChainTag; // guess: the option chain's node
}
