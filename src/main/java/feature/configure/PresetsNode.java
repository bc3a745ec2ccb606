package feature.configure;

import feature.configure.order.OrderDefaultsPanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.custom.CustomConfigNode;
import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The order defaults node: its page edits the order presets new orders start from.
 */
class PresetsNode extends CustomConfigNode {
    PresetsNode(ConfigTreeNode parent) {
        super(parent, ConfigTreeNode.orderTag);
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        return new OrderDefaultsPanel();
    }
}
