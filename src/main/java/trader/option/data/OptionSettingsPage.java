/*
 * Settings page under LabelKeys.OPTION_SETTINGS for ApplicationMode.FINANCIAL_DATA whose content
 * is an OptionSettingsPanel built on the stored OptionTraderConfig.
 */
package trader.option.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.LabelKeys;
import trader.configuration.data.SettingsGroup;
import trader.configuration.data.SettingsPage;

public class OptionSettingsPage extends SettingsPage
{
    private final OptionTraderConfig config;
    public OptionSettingsPage(SettingsGroup parent, OptionTraderConfig sdc) {
        super(LabelKeys.OPTION_SETTINGS, parent, ApplicationMode.FINANCIAL_DATA);

        config = sdc;
    }

    /**
     * Builds a new panel on each call; the content provider argument is not used.
     */
    @Override
    public JComponent createContent(IContentProvider cp) {
        return new OptionSettingsPanel(config);
    }
}
