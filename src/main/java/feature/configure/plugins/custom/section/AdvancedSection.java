/*
 * A financial-data node that reports the fixed tag Advanced_Section and adds nothing else.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The advanced section node under the trading tools node (TradingToolsConfigPlugin). No file names settings
 * of its own for it, so its page is the node page that names it.
 */
public class AdvancedSection extends ConfigTreeNode {
    public AdvancedSection(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        // Returned as a fixed literal, not looked up through Language.
        return "Advanced_Section";
    }
}
