package obtator.trader.common.traverse;

/**
 * A walk over the components of a tree that runs each time it is run (a ComponentTraverser is
 * one): what a menu or panel hands out so that its own components can be visited from outside.
 */
public interface Traversable extends Runnable {
}
