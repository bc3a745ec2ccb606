package trader.rebalance;

import trader.common.factory.FeatureTab;

/**
 * The portfolio rebalance feature as the application's components hold it
 * (ApplicationComponents.getRebalance()).
 */
public interface RebalanceManager extends FeatureTab
{
}
