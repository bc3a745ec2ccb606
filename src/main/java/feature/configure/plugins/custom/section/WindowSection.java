/*
 * Places a node under the given parent in ApplicationMode.FINANCIAL_DATA and names it
 * "Window_Section" through tagName. It has no other members.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The window section node under the trading tools node (TradingToolsConfigPlugin). No file names settings
 * of its own for it, so its page is the node page that names it.
 */
public class WindowSection extends ConfigTreeNode {
    public WindowSection(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Window_Section";
    }
}
