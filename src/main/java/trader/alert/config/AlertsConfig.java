/*
 * Settings holder for the alerts window; all it does is tag itself with the ALERTS config type.
 */
package trader.alert.config;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the alerts window. Kept in the trader settings.
 */
public class AlertsConfig extends TraderConfig
{
  public AlertsConfig()
  {
    super(ConfigType.ALERTS);
  }
}
