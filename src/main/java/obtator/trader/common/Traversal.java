package obtator.trader.common;

/**
 * A keyboard traversal installed over the components of a panel (what
 * OptionTraderContext.createTraverser makes); destroying it removes it from the panel.
 */
public interface Traversal extends Destroyable {
}
