/*
 * Tree node for research settings with the research icon and a fixed tag. Its panel is a
 * ResearchSettingsPanel built on the first getPanel call; the selected flag makes later calls
 * return the same panel through the base getPanel.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.custom.ResearchSettingsPanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ButtonConfig;
import trader.common.IconResources;

public class ResearchConfigPlugin extends ConfigTreeNode {
    public String tagName() {
        return "Research_Configuration";
    }

    public String description() {
        return newsMainDesc;
    }

    public ButtonConfig icon(JTree tree, boolean expanded) {
        return IconResources.RESEARCH;
    }

    public ResearchConfigPlugin(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    /* (non-Javadoc)
     * @see feature.configure.plugins.generic.ConfigTreeNode#getPanel()
     */
    public ConfigPanelBase getPanel() {
        if (!isSelected()) {
            setPanel(createSettingsPanel());
            setSelected(true);
        }
        return super.getPanel();
    }
    
    /**
     * Creates a new panel on every call; the guard in getPanel limits it to one.
     */
    private BaseFormPanel createSettingsPanel() {
        return new ResearchSettingsPanel();
    }
}
