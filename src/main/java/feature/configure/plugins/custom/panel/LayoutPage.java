/*
 * A financial-data node labelled with its layout's name when it is made. It is built through
 * create and gets its LayoutPanel only when initialize is called. attachTo can move it under a
 * layout manager node, and it reports itself as shown only for customizable layouts.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

import jcolumn.Layout;

/**
 * The settings page of one column layout under the layout manager node: its columns
 * (LayoutPanel). Layouts the user may change (customizable ones) are shown.
 */
public class LayoutPage extends ConfigTreeNode {
    private final Layout layout;
    /**
     * Removable unless setRemovable(false) is called; the flag is only stored here.
     */
    private boolean removable = true;

    private LayoutPage(ConfigTreeNode parent, Layout layout) {
        super(parent, layout.getName(), ApplicationMode.FINANCIAL_DATA);
        this.layout = layout;
    }

    public static LayoutPage create(ConfigTreeNode parent, Layout layout) {
        return new LayoutPage(parent, layout);
    }

    /** Whether the user may remove the page's layout (scanner layouts may not). */
    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    /** Builds the page's panel. */
    public void initialize() {
        // Each call builds and sets a new panel, replacing any earlier one.
        LayoutPanel panel = new LayoutPanel(layout);
        panel.setTitle(layout.getName());
        setPanel(panel);
    }

    public void attachTo(ConfigLayoutManagerPlugin plugin) {
        setParentNode(plugin);
    }

    public boolean isShown() {
        return layout.isCustomizable();
    }

    public Layout getLayout() {
        return layout;
    }
}
