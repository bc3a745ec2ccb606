/*
 * A LayoutPlugin subtype that passes all its arguments straight to LayoutPlugin and adds no
 * behaviour.
 */
package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import jcolumn.LayoutTypes;

import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * The column layout node of the order ticket's settings.
 */
public class ColumnLayoutNode extends LayoutPlugin {
    public ColumnLayoutNode(ConfigTreeNode parent, ConfigTreeNode owner, LayoutTypes type, String tag, ApplicationMode mode) {
        super(parent, owner, type, tag, mode);
    }
}
