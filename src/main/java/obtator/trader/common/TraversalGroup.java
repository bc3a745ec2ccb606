package obtator.trader.common;

/**
 * The keyboard traversal a panel sets up over the components of a container (what
 * trader.option.OptionChainHostApi.createTraversal hands back for the option chain). No file
 * calls a member on it yet, so this names the type only.
 */
public interface TraversalGroup {
}
