package talrenex;

import trader.common.factory.FeatureTab;

/**
 * The trade log (executions) feature as the application's components hold it
 * (ApplicationComponents.getExec()).
 */
public interface OrderExecutor extends FeatureTab {
}
