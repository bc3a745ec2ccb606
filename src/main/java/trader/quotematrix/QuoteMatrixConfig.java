/*
 * A TraderConfig that identifies itself as ConfigType.QUOTE_MATRIX and adds no fields of its own.
 */
package trader.quotematrix;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the quote matrix windows. Kept in the trader settings.
 */
public class QuoteMatrixConfig extends TraderConfig
{
  public QuoteMatrixConfig()
  {
    super(ConfigType.QUOTE_MATRIX);
  }
}
