/*
 * Layout-manager node narrowed to scanner layouts: it reuses the parent's construction but accepts
 * a page only when its layout type is a scanner type, so other layouts stay hidden in the list.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.custom.panel.LayoutPage;
import feature.configure.plugins.generic.ConfigTreeNode;

import jcolumn.LayoutTypes;

public class ConfigScannerLayoutManagerPlugin extends ConfigLayoutManagerPlugin {
    @Override
    public String tagName() {
        return "OtherScannerLayouts";
    }

    @Override
    public boolean includesAllLayouts() {
        return false;
    }

    public ConfigScannerLayoutManagerPlugin(ConfigTreeNode parent) {
        super(parent);
    }

    @Override
    protected boolean acceptsPanel(LayoutPage p) {
        return LayoutTypes.isScannerType(p.getLayout().getType());
    }
}
