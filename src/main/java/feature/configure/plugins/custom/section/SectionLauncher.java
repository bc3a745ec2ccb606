/*
 * Opens the configuration window at a section's page by passing that section's key to the client's
 * configuration manager. The class holds static code only and is never instantiated.
 */
package feature.configure.plugins.custom.section;

import jclient.ClientApp;

import trader.common.tag.ActionGroup;

/**
 * Opens the configuration window at the page of a section.
 */
public final class SectionLauncher {
    private SectionLauncher() {
    }

    public static void open(ClientApp app, ActionGroup section) {
        app.getConfigurationManager().openNode(section.key());
    }
}
