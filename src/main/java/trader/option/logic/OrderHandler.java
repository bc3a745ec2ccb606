/*
 * One method that takes no arguments and returns nothing, so an implementation reloads whatever it
 * shows on its own.
 */
package trader.option.logic;

/**
 * The order side of an option chain session: the orders it shows follow the chain's filter, so
 * they are shown again (refresh) when the filter is reset (trader.option.data.OptionChainFilterData).
 */
public interface OrderHandler
{
  void refresh();
}
