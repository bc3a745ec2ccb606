/*
 * A financial-data node named after its layout's type name, whose page is a LayoutPanel for the
 * layout it holds. setLayout swaps the layout and calls reset, so the page that is built next uses
 * the new layout.
 */
package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import jcolumn.Layout;
import jcolumn.LayoutTypes;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The node of a column layout: its page edits the layout it was last opened for.
 */
public class LayoutConfigNode extends ConfigTreeNode {
    private Layout layout;

    public LayoutConfigNode(ConfigTreeNode parent, Layout layout) {
        // layout must be non-null, because its type gives the node name before the field is set.
        super(parent, nodeName(layout.getType()), ApplicationMode.FINANCIAL_DATA);
        this.layout = layout;
    }

    /** The name of the node of a layout type. */
    public static String nodeName(LayoutTypes type) {
        return type.getLayoutName();
    }

    public Layout getLayout() {
        return layout;
    }

    /** Shows this layout on the node's page (a new page is made on the next show). */
    public void setLayout(Layout layout) {
        // Passing the same instance does nothing and keeps the current page.
        if (layout != this.layout) {
            this.layout = layout;
            reset();
        }
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        // Reads the field when the page is built, not when the node is made.
        return new LayoutPanel(layout);
    }
}
