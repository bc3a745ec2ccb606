package obtator.trader.common.traverse;

/**
 * Visits the components of a tree; the same calls as ComponentVisitor.
 */
public interface ComponentTraversalListener extends ComponentVisitor {
}
