/*
 * Holds a visitor and a root, and on install runs one ComponentTraverser walk over the root's
 * tree. Nothing is applied until install is called, and each call walks the tree again.
 */
package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Applies a visitor to a component and everything inside it (install), e.g. to set the focus
 * traversal of a panel's fields.
 */
public final class FocusTraversal {
    private final ComponentVisitor visitor;
    private final Component root;

    private FocusTraversal(ComponentVisitor visitor, Component root) {
        this.visitor = visitor;
        this.root = root;
    }

    public static FocusTraversal forComponent(ComponentVisitor visitor, Component root) {
        return new FocusTraversal(visitor, root);
    }

    public void install() {
        ComponentTraverser.of(visitor, root).run();
    }
}
