/*
 * Scale-trader tree node, keyed by the label key and shown with the label text, that holds two
 * children in fixed order: the font panel node, then a layout node for scale-trader layouts.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigTreeNode;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.LayoutTypes;

import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;

public class ScaleTraderConfigPlugin extends ConfigTreeNode {
    public ButtonConfig icon(JTree tree, boolean expanded) {
        return IconResources.SCALE_TRADER;
    }

    public String tagName() {
        return scaleTraderTag;
    }

    public ScaleTraderConfigPlugin(ConfigTreeNode parent) {
        super(parent, LabelKeys.SCALE_TRADER.key(), ApplicationMode.FINANCIAL_DATA);
        setDisplayName(LabelKeys.SCALE_TRADER.text());
        ConfigTreeNode panel = new ScaleTraderPanelPlugin(this);
        addChild(panel);
        // Unlike this node and the font child, the layout child is created with
        // ApplicationMode.TRADING.
        panel = new LayoutPlugin(this, this, LayoutTypes.SCALE_TRADER, "ScaleTrader_Layout", ApplicationMode.TRADING);
        addChild(panel);
    }
}
