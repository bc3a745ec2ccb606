/*
 * Tree node grouping news settings: the constructor creates the newswire sources page first so the
 * settings child can be given it, then adds the settings child before the sources page, which
 * fixes their order in the tree.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigTreeNode;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ButtonConfig;
import trader.common.IconResources;

public class NewsConfigPlugin extends ConfigTreeNode {
    public int getTreeLevels() {
        return 0x1245;
    }

    public String tagName() {
        return "News_Configuration";
    }

    public String description() {
        return newsMainDesc;
    }

    public ButtonConfig icon(JTree tree, boolean expanded) {
        return IconResources.NEWS;
    }

    public NewsConfigPlugin(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        NewswireSourcesPage sourcesPage = new NewswireSourcesPage(this);

        addChild(new NewsSettingsPlugin(this, sourcesPage));
        addChild(sourcesPage);
    }
}
