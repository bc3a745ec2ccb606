/*
 * Form panel wrapping one main component that reports itself as not resizable; it keeps a
 * reference to its owning plugin.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.generic.BaseFormPanel;

import java.awt.Component;

class FixedPanel extends BaseFormPanel {
    final FixedLayoutPlugin owner;

    FixedPanel(FixedLayoutPlugin owner, Component mainComponent) {
        super(mainComponent);
        this.owner = owner;
    }

    public boolean isResizable() {
        return false;
    }
}
