/*
 * Tree node for the price-history font size. It is keyed by the label key but shown with the label
 * text; its single font panel is set as the node panel on the first getPanel call, and applying
 * commits the font size after the base apply.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.FontSizePanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.font.FontType;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;

public class PriceHistoryConfigPlugin extends ConfigTreeNode {
    private FontSizePanel fontPanel = new FontSizePanel(FontType.PRICE_HISTORY);

    public ButtonConfig icon(JTree tree, boolean expanded) {
        return IconResources.PRICE_HISTORY;
    }

    public String tagName() {
        return priceHistoryTag;
    }

    public PriceHistoryConfigPlugin(ConfigTreeNode parent) {
        super(parent, LabelKeys.PRICE_HISTORY.key(), ApplicationMode.FINANCIAL_DATA);
        setDisplayName(LabelKeys.PRICE_HISTORY.text());
    }

    /* (non-Javadoc)
     * @see feature.configure.plugins.generic.ConfigTreeNode#getPanel()
     */
    public ConfigPanelBase getPanel() {
        // The selected flag guards the setup so the same font panel is installed once.
        if (!isSelected()) {
            setPanel(fontPanel);
            setSelected(true);
        }
        return super.getPanel();
    }

    /* (non-Javadoc)
     * @see feature.configure.plugins.generic.ConfigTreeNode#applyPanel()
     */
    public void applyPanel(boolean validating) throws ConfigException {
        super.applyPanel(validating);
        // Reached only if the base apply returns without ConfigException.
        fontPanel.onOK();
    }
}
