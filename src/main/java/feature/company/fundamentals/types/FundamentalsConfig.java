/*
 * Settings object tagged with ConfigType.FUNDAMENTALS, which is handed to the base TraderConfig at
 * construction.
 */
package feature.company.fundamentals.types;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the fundamentals windows. Kept in the trader settings.
 */
public class FundamentalsConfig extends TraderConfig {

	public FundamentalsConfig() {
		super(ConfigType.FUNDAMENTALS);
	}
}
