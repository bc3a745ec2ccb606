package trader.option;

/**
 * The option trader context of a stand-alone option chain window (feature.optionchain): its
 * chain tables take it where an option trader context is taken.
 */
public interface OptionChainContext extends OptionTraderContext
{
}
