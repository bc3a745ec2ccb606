/*
 * Callback pair for a tree walk: visit on the way down, afterVisit on the way back up.
 */
package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Visits the components of a tree (see ComponentTraverser): visit before a component's children,
 * afterVisit once they are done.
 */
public interface ComponentVisitor {
    void visit(Component component);

    void afterVisit(Component component);
}
