/*
 * The lifecycle of a plug-in against its host: it is loaded once, then installed and uninstalled
 * as needed.
 */
package com.ib.support.plugin;

/**
 * A plug-in: loaded once by the host, then installed (registers what it offers with the host) and
 * uninstalled (removes it again).
 */
public interface PluginProvider {

    /** Called once after the plug-in is made; the default keeps the host through setHost. */
    default void load(PluginHost host) {
        // An override of load must call setHost itself if the plug-in relies on the host being
        // kept.
        setHost(host);
    }

    void install(PluginHost host);

    void uninstall(PluginHost host);

    void setHost(PluginHost host);
}
