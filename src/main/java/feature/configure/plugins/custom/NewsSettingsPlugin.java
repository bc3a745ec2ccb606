/*
 * A financial-data node tagged newsSuppliers. Its page wraps, in a RefreshingPanel, a
 * NewswireSourcesEditor that is built once in the constructor around the given sources page.
 * applyPanel runs the usual apply first and then, unless test is set, writes the checked boxes to
 * the sources.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;

/**
 * The news suppliers node of the news settings: its page switches the newswire sources of the
 * workspace on and off (NewswireSourcesEditor), reloaded each time the page refreshes.
 */
public class NewsSettingsPlugin extends ConfigTreeNode {
    private final NewswireSourcesEditor editor;

    public NewsSettingsPlugin(ConfigTreeNode parent, NewswireSourcesPage sourcesPage) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        editor = new NewswireSourcesEditor(sourcesPage);
    }

    @Override
    public String tagName() {
        return newsSuppliers;
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        // Every page built shares the one editor instance.
        return createPanel(new RefreshingPanel(this, editor));
    }

    @Override
    public void applyPanel(boolean test) throws ConfigException {
        // editor.apply runs only after the superclass apply returns; if that throws
        // ConfigException, the sources stay unchanged.
        super.applyPanel(test);
        if (!test)
            editor.apply();
    }
}
