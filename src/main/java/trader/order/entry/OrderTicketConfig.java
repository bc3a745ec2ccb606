/*
 * Trader configuration entry for the order ticket, registered under ConfigType.ORDER_TICKET.
 */
package trader.order.entry;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the order ticket. Kept in the trader settings.
 */
public class OrderTicketConfig extends TraderConfig
{
  public OrderTicketConfig()
  {
    super(ConfigType.ORDER_TICKET);
  }
}
