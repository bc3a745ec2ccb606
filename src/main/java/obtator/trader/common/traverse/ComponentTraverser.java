/*
 * Depth-first walk of an AWT component tree: each component is visited before its children and
 * gets afterVisit after them. Each call of run repeats the whole walk.
 */
package obtator.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;

/**
 * Walks a component and everything inside it, depth first, calling the visitor on each.
 */
public final class ComponentTraverser implements Traversable {
    private final ComponentVisitor visitor;
    private final Component root;

    private ComponentTraverser(ComponentVisitor visitor, Component root) {
        this.visitor = visitor;
        this.root = root;
    }

    public static ComponentTraverser of(ComponentVisitor visitor, Component root) {
        return new ComponentTraverser(visitor, root);
    }

    @Override
    public void run() { walk(this.root); }

    private void walk(Component c) {
        this.visitor.visit(c);
        // Only Containers have children; a plain Component is visited and finished at once.
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                walk(child);
        this.visitor.afterVisit(c);
    }
}
