/*
 * A configuration tree node with a checked flag that a parent recomputes from its children.
 */
package feature.selector;

import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * A node of the feature tree of the configuration: checked while its feature is selected. A
 * parent feature node is checked while all its feature children are.
 */
public class FeatureNode extends ConfigTreeNode {
    private boolean checked;

    public FeatureNode(ConfigTreeNode parent, String label, ApplicationMode mode) {
        super(parent, label, mode);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** A child's check changed: this node is checked while every feature child is. */
    public void updateChildState(FeatureNode child) {
        boolean all = true;
        // The loop stops at the first unchecked feature child. Children that are not FeatureNode
        // are ignored, so a node with no feature children (or no children at all) becomes checked.
        for (int i = 0; i < getChildCount() && all; i++) {
            Object node = getChildAt(i);
            all = !(node instanceof FeatureNode) || ((FeatureNode) node).isChecked();
        }
        // Only this node changes; the result is not passed further up, so a grandparent must be
        // updated by its own call.
        setChecked(all);
    }
}
