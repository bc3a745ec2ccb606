/*
 * select marks the node checked and tells the tree model it changed so that views redraw it;
 * nothing here ever unchecks a node.
 */
package feature.ui;

import javax.swing.tree.DefaultTreeModel;

import feature.selector.FeatureNode;

/**
 * Marks the nodes of a feature tree: a selected feature's node is checked and the tree shows it
 * again.
 */
public final class AngularDirectionMap {
    private AngularDirectionMap() {
    }

    public static void select(DefaultTreeModel tree, FeatureNode node) {
        node.setChecked(true);
        tree.nodeChanged(node);
    }
}
