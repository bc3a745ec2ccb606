package obtator.trader.common.traverse;

/**
 * What a traversal set up by trader.option.OptionChainHostApi.createTraversal reports to. No file
 * calls a member on it yet, so this names the type only.
 */
public interface TraverseHandler {
}
