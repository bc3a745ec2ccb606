package jclicktrader;

import trader.common.factory.FeatureTab;

/**
 * The click trader feature as the application's components hold it
 * (ApplicationComponents.getClickTrader()).
 */
public interface ClickTrader extends FeatureTab
{
}
