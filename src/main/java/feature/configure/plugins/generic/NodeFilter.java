/*
 * Limits which settings containers count as belonging to one subtree. A container is accepted if
 * walking its parent chain reaches the root, or if it is a ConfigTreeNode whose root container is
 * the root. The second overload applies the same test to a validation issue's tree root.
 */
package feature.configure.plugins.generic;

import javax.swing.tree.TreeNode;

import feature.configure.ConfigContainer;
import feature.configure.ConfigFilterRule;
import feature.configure.ValidationIssue;

/**
 * Takes in the nodes under its root (and the root): only those are applied, refreshed and checked for changes.
 */
public class NodeFilter implements ConfigFilterRule {
    private final ConfigTreeNode root;

    public NodeFilter(ConfigTreeNode root) {
        this.root = root;
    }

    public ConfigTreeNode getRoot() {
        return root;
    }

    @Override
    public boolean accepts(ConfigContainer node) {
        // The walk starts at the node itself, so the root is accepted too; a null parent ends the
        // walk without a match.
        for (TreeNode n = node; n != null; n = n.getParent())
            if (n == root)
                return true;
        return node instanceof ConfigTreeNode && ((ConfigTreeNode) node).getRootContainer() == root;
    }

    /** Whether the tree of the model is one this filter serves. */
    public boolean accepts(ValidationIssue model) {
        // A model whose root is not a ConfigContainer, including a null root, is rejected without
        // any walk.
        return model.getRoot() instanceof ConfigContainer && accepts((ConfigContainer) model.getRoot());
    }
}
