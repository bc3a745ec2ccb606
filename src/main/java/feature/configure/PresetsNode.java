/*
 * The order defaults node. Its constructor adds one PageNode for each default security type, and
 * each child makes an OrderDefaultsPanel for its own type, while this node shows the panel with no
 * type.
 */
package feature.configure;

import feature.configure.order.OrderDefaultsPanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.custom.CustomConfigNode;
import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The order defaults node: its page edits the order presets new orders start from; a child per
 * security type opens on that type's preset (the order ticket's presets button opens its contract's).
 */
class PresetsNode extends CustomConfigNode {
    PresetsNode(ConfigTreeNode parent) {
        super(parent, ConfigTreeNode.orderTag);
        for (jfix.SecType type : jfix.SecType.DEFAULT_TYPES)
            addChild(new PageNode(this, type.key(), () -> new OrderDefaultsPanel(type)));
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        return new OrderDefaultsPanel();
    }
}
