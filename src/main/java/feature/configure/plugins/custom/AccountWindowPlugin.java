/*
 * A trading-mode settings node tagged accountWindow, whose CheckBoxConfigPanel page is made on the
 * first request.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The account window's settings node: its page (CheckBoxConfigPanel) edits the account option and
 * the account window's font size.
 */
public class AccountWindowPlugin extends ConfigTreeNode {
    private CheckBoxConfigPanel page;

    public AccountWindowPlugin(ConfigTreeNode parent) {
        super(parent, accountWindow, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return accountWindow;
    }

    @Override
    public ConfigPanelBase getPanel() {
        // Built once and registered through setPanel, so later calls return the same page from the
        // superclass.
        if (page == null) {
            page = new CheckBoxConfigPanel(this);
            setPanel(page);
        }
        return super.getPanel();
    }
}
