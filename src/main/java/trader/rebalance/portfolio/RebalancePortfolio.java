package trader.rebalance.portfolio;

/**
 * The portfolio a rebalance window works on (the window group entry of the window reads it): the
 * account it rebalances, the model it rebalances the account to, and whether the window refreshes
 * by itself. The rebalance window, which is not in the tree, gives them.
 */
public interface RebalancePortfolio
{
  /** The account of the portfolio. */
  Object getAccount();

  /** The model the account is rebalanced to. */
  Object getModel();

  /** Whether the window refreshes the portfolio by itself. */
  boolean isAutoRefresh();
}
