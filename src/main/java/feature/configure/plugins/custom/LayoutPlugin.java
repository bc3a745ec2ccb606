/*
 * A node labelled with its tag's text that holds an owner node, a layout type and a tag. getLayout
 * fetches the workspace's layout of that type from the layout store on the first call and caches
 * it. The page is a LayoutPanel on that layout.
 */
package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import ji18n.Language;

import jcolumn.Layout;
import jcolumn.LayoutTypes;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The column layout node of a tool's settings: its page edits a layout of the tool's layout type,
 * which OK applies to the workspace's layouts.
 */
public class LayoutPlugin extends ConfigTreeNode {
    private final ConfigTreeNode owner;
    private final LayoutTypes type;
    private final String tag;
    private Layout layout;

    public LayoutPlugin(ConfigTreeNode parent, ConfigTreeNode owner, LayoutTypes type, String tag, ApplicationMode mode) {
        super(parent, Language.get(tag), mode);
        this.owner = owner;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public String tagName() {
        // Reports the raw tag, while the label is its translated text.
        return tag;
    }

    public ConfigTreeNode getOwner() {
        return owner;
    }

    public LayoutTypes getLayoutType() {
        return type;
    }

    public Layout getLayout() {
        // Fetched on first use, so building the node does not touch the workspace; a null result
        // is fetched again on the next call.
        if (layout == null)
            layout = getApplication().getWorkspace().getLayoutStore().getLayout(type);
        return layout;
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        // Goes through getLayout so the page triggers the fetch when the cache is still empty.
        return new LayoutPanel(getLayout());
    }
}
