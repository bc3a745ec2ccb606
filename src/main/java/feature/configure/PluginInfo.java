/*
 * Read-only description of a plug-in node; requiredMode gives the application mode the node
 * belongs to.
 */
package feature.configure;

import jclient.ApplicationMode;

/**
 * What the settings tree shows of a plug-in's node: its label, name, help page and the mode it needs.
 */
public interface PluginInfo {
    String getLabel();

    String getDisplayName();

    ApplicationMode requiredMode();

    String getHelpUrl();
}
