package trader.option.gui;

/**
 * Marks a row of the option chain that shows options (not a group header): the chain window sizes
 * its description column to the widest of these rows (feature/optionchain/ui
 * OptionChainDataHandler).
 */
public interface OptionChainDataRow
{
}
