/*
 * Selection handler that looks up the event's key in the owner's node map, selects that feature
 * node in the tree, then asks its parent to update its state for this child. It stops quietly when
 * the key has no node or the node has no parent.
 */
package feature.configure.plugins.custom;

import feature.configure.ValidationIssue;
import feature.selector.FeatureNode;
import feature.selector.SelectionEvent;
import feature.selector.SelectionHandler;
import feature.ui.AngularDirectionMap;

class FeatureSelectionListener implements SelectionHandler {
    final ValidationIssue tree;
    final CustomConfigNode owner;

    FeatureSelectionListener(CustomConfigNode owner, ValidationIssue tree) {
        this.owner = owner;
        this.tree = tree;
    }

    public void onSelect(SelectionEvent e) {
        FeatureNode node = (FeatureNode)owner.getNodeMap().get(e.getKey().key());
        if(node == null)
            return;
        
        AngularDirectionMap.select(tree, node);
        FeatureNode parentNode = (FeatureNode)node.getParent();
        if (parentNode == null)
            return;

        parentNode.updateChildState(node);
    }
}
