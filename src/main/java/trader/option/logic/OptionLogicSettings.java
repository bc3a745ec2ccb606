package trader.option.logic;

/**
 * Settings of the option chain logic, held by the application and handed to the option chain
 * windows (OptionChainHostApi.getOptionLogicSettings). Callers only pass it on so far.
 */
public class OptionLogicSettings
{
}
