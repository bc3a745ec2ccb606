/*
 * Edits a profile through a ProfileDataHolder built over the panel's context: reload loads the
 * holder after the base reload, and applyChanges saves it after the base apply, on both OK and a
 * plain apply.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.data_holders.ProfileDataHolder;
import feature.configure.data_holders.ProfileSource;
import feature.configure.panels.generic.BaseFormPanel;

public class ConfigPanel extends BaseFormPanel {
    private final ProfileDataHolder dataHolder;

    public ProfileDataHolder getDataHolder() {
        return dataHolder;
    }

    public ConfigPanel() {
        super();
        dataHolder = new ProfileDataHolder(new ProfileSource(getContext()));
        addContent(dataHolder, 101);
    }

    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        dataHolder.save();
    }

    @Override
    public void reload() {
        super.reload();
        dataHolder.load();
    }
}
