/*
 * A settings node whose page is a FixedPanel around the given component, made on the first
 * getPanel call.
 */
package feature.configure.plugins.custom;

import java.awt.Component;

import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * A settings node whose page shows one component at its own size (the page is not resizable).
 */
public class FixedLayoutPlugin extends ConfigTreeNode {
    /**
     * Held from construction and handed to the page when the page is built.
     */
    private final Component content;
    private FixedPanel page;

    public FixedLayoutPlugin(ConfigTreeNode parent, String label, Component content, ApplicationMode mode) {
        super(parent, label, mode);
        this.content = content;
    }

    @Override
    public ConfigPanelBase getPanel() {
        // Created once and registered through setPanel; super.getPanel returns it from then on.
        if (page == null) {
            page = new FixedPanel(this, content);
            setPanel(page);
        }
        return super.getPanel();
    }
}
