/*
 * A TraderConfig that identifies itself as ConfigType.QUOTE_DETAILS and adds no fields of its own.
 */
package trader.quotedetails;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the quote details windows. Kept in the trader settings.
 */
public class QuoteDetailsConfig extends TraderConfig
{
  public QuoteDetailsConfig()
  {
    super(ConfigType.QUOTE_DETAILS);
  }
}
