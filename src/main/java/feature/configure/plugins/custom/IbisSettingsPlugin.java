/*
 * A trading node tagged IBIS-B that registers a PropertyChangeHandler on the application's
 * property source when constructed. It keeps a changed flag, which the static markChanged and
 * hasChanged set and read.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The IBIS-B settings node. It hears the settings' "IBIS-B" property; once that changed, the active
 * page is shown again with the new setting.
 */
public class IbisSettingsPlugin extends ConfigTreeNode {
    /**
     * The handler holds this node so that it can reach the flag through the static helpers.
     */
    private final PropertyChangeHandler handler = new PropertyChangeHandler(this);
    private boolean changed;

    public IbisSettingsPlugin(ConfigTreeNode parent) {
        super(parent, "IBIS-B", ApplicationMode.TRADING);
        getApplication().getPropertySource().addPropertyChangeListener(handler);
    }

    @Override
    public String tagName() {
        return "IBIS-B";
    }

    /**
     * In this class the flag only ever goes from false to true.
     */
    static void markChanged(IbisSettingsPlugin plugin) {
        plugin.changed = true;
    }

    static boolean hasChanged(IbisSettingsPlugin plugin) {
        return plugin.changed;
    }
}
