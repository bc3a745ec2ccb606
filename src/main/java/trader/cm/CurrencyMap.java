package trader.cm;

/**
 * The positions of one portfolio kind by currency (what jalrotor.PortfolioType.currencyPositionMap()
 * hands to belvalio.PortfolioAggregation's ICurrencyMapAction). Its readers only pass it on, and
 * nothing in the tree says what an entry holds, so this names the type only.
 */
public interface CurrencyMap {
}
