/*
 * Settings object whose type is fixed to ConfigType.REBALANCE by its no-argument constructor.
 */
package trader.rebalance.data;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the rebalance window. Kept in the trader settings.
 */
public class RebalanceConfig extends TraderConfig
{
  public RebalanceConfig()
  {
    super(ConfigType.REBALANCE);
  }
}
