/*
 * A TraderConfig whose constructor passes ConfigType.CLICK_TRADER to its superclass and declares
 * nothing else.
 */
package jclicktrader;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the click trader window. Kept in the trader settings.
 */
public class ClickTraderConfig extends TraderConfig
{
	public ClickTraderConfig() {
		super( ConfigType.CLICK_TRADER);
	}
}
