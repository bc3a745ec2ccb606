/*
 * A financial-data node that reports the fixed tag Tool_Panel and adds nothing else.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The tool panel node under the trading tools node (TradingToolsConfigPlugin). No file names settings
 * of its own for it, so its page is the node page that names it.
 */
public class ToolPanelPlugin extends ConfigTreeNode {
    public ToolPanelPlugin(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        // Returned as a fixed literal, not looked up through Language.
        return "Tool_Panel";
    }
}
