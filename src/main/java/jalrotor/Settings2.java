package jalrotor;

import trader.common.factory.FeatureTab;

/**
 * The account window feature as the application's components offer it (ApplicationComponents.getAccount()).
 */
public interface Settings2 extends FeatureTab {
}
