/*
 * Makes a child node whose label is its owner's description, always in financial data mode, and
 * keeps the owner for callers to read back.
 */
package feature.configure.plugins.generic;

import jclient.ApplicationMode;

/**
 * The first child of a node whose other children are made by the user (pages, news sources):
 * it shows the owner's description (how to add the others).
 */
public class HelperNode extends ConfigTreeNode {
    private final ConfigTreeNode owner;

    public HelperNode(ConfigTreeNode owner) {
        // The owner serves as both the parent and the label's source; its description is read once
        // here, so later changes to it do not relabel this node.
        super(owner, owner.description(), ApplicationMode.FINANCIAL_DATA);
        this.owner = owner;
    }

    public ConfigTreeNode getOwner() {
        return owner;
    }
}
