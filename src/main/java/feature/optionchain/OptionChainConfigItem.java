/*
 * Registers the option chain settings as a configuration entry, labelled by the option chain
 * settings key and tied to the financial data application mode.
 */
package feature.optionchain;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.LabelKeys;
import trader.configuration.data.ConfigHolder;
import trader.configuration.data.ConfigItem;

public class OptionChainConfigItem extends ConfigItem {

	private final OptionChainConfig config;

	public OptionChainConfigItem(ConfigHolder config, OptionChainConfig optionChainConfig) {
		super(LabelKeys.OPTION_CHAIN_SETTINGS, config, ApplicationMode.FINANCIAL_DATA);
		this.config = optionChainConfig;
	}

	@Override
	public JComponent createPanel(IContentProvider root) {
		// Each call builds a new settings panel over the same config object, so any panel edits
		// that one shared config.
		return new OptionChainSettingsPanel(config);
	}
}
