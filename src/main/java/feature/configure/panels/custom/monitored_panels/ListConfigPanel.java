/*
 * Page for one configuration tree node: a ConfigDataHolder built from the node is loaded on reload
 * and saved on every applyChanges; neither method calls the base implementation.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.data_holders.ConfigDataHolder;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;

public class ListConfigPanel extends BaseFormPanel {
    private final ConfigDataHolder config;

    public ListConfigPanel(ConfigTreeNode node) {
        super();
        config = new ConfigDataHolder(node);
        addContent(config, 101);
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        config.save();
    }

    @Override
    public void reload() {
        config.load();
    }
}
