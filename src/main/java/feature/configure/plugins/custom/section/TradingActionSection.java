/*
 * Builds a node under its parent that, unlike its sibling sections, passes ApplicationMode.TRADING
 * rather than FINANCIAL_DATA to the base constructor. Its tag is "Trading_Action_Section".
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The trading action section node under the trading tools node (TradingToolsConfigPlugin). No file names settings
 * of its own for it, so its page is the node page that names it.
 */
public class TradingActionSection extends ConfigTreeNode {
    public TradingActionSection(ConfigTreeNode parent) {
        super(parent, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return "Trading_Action_Section";
    }
}
