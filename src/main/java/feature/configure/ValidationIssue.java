/*
 * A DefaultTreeModel subclass that adds nothing but its constructor; the caller supplies the root
 * node.
 */
package feature.configure;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The model of the settings tree, over the root node of the configuration manager.
 */
public class ValidationIssue extends DefaultTreeModel {
    private static final long serialVersionUID = 1L;

    public ValidationIssue(TreeNode root) {
        super(root);
    }
}
