/*
 * Tree node for FX price display settings that takes its children from the root node of an
 * ArPriceDisplayConfig instead of keeping its own. The config comes from the application's display
 * settings, or a default one when there is no application, and is initialized and linked back to
 * this node. When the root has a panel, applying runs the base apply, then applies that panel,
 * commits the config and clears the dirty flag; refreshing resets the panel, reverts the config
 * and reloads it.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.fx.ArPriceDisplayConfig;
import feature.fx.FxPriceNode;

import javax.swing.tree.TreeNode;

import jclient.ApplicationMode;

public class FxPriceConfigPlugin extends ConfigTreeNode {
    private final ArPriceDisplayConfig priceDisplay;

    // Overridden -- ConfigTreeNode

    public TreeNode getChildAt(int i) {
        return priceDisplay.getRootNode().getChildAt(i);
    }

    public int getChildCount() {
        return priceDisplay.getRootNode().getChildCount();
    }

    /**
     * Never a leaf, so the tree shows it as expandable even when the config root has no children.
     */
    public boolean isLeaf() {
        return false;
    }
    
    @Override
    public String tagName() {
        return "FX_Price";
    }
    
    @Override
    public String description() {
        return fxPriceDesc;
    }

    public FxPriceConfigPlugin(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);

        setFilterRule(new RootTypeFilter(this, this));

        priceDisplay = (getApplication() != null) 
                ? getApplication().getConfig().getDisplaySettings().getFxSettings().getPriceDisplayConfig()
                : ArPriceDisplayConfig.createDefault();

        priceDisplay.init();
        priceDisplay.setConfigNode(this);
    }

    protected boolean passesFilter(boolean search) {
        return true; // always display top level FX node!
    }

    public void applyPanel(boolean aff) throws ConfigException {
        super.applyPanel(aff);

        FxPriceNode config = priceDisplay.getRootNode();
        if (config.hasPanel()) {
            ConfigPanelBase panel = config.getPanel();

            try {
                panel.apply(aff);
                priceDisplay.commit();
                panel.setDirty(false);
                // When aff is true the panel is also reloaded from the just-committed config.
                if (aff)
                    panel.reload(false);
            } catch (ConfigException exc) {
                throw exc;
            }
        }
    }

    public void refreshPanel() {
        super.refreshPanel();

        FxPriceNode config = priceDisplay.getRootNode();
        if (config.hasPanel()) {
            ConfigPanelBase panel = config.getPanel();

            panel.reset();
            priceDisplay.revert();
            panel.reload(false);
        }
    }
}
