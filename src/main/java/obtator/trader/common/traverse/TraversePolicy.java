package obtator.trader.common.traverse;

/**
 * How keyboard focus moves through the components of a panel (a traversal made by
 * OptionTraderContext.createTraverser starts at the panel's tool bar).
 */
public enum TraversePolicy {
    /** The panel's own order of components. */
    DEFAULT
}
