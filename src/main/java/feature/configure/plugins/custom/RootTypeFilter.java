/*
 * Node filter for the FX price node that accepts an issue only when its root is not a
 * CustomConfigNode.
 */
package feature.configure.plugins.custom;

import feature.configure.ValidationIssue;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.NodeFilter;

class RootTypeFilter extends NodeFilter {
    final FxPriceConfigPlugin owner;

    RootTypeFilter(FxPriceConfigPlugin owner, ConfigTreeNode root) {
        super(root);
        this.owner = owner;
    }

    public boolean accepts(ValidationIssue ivi) {
        return (ivi.getRoot() instanceof CustomConfigNode) == false;
    }
}
