package jindexmeter;

import trader.common.factory.FeatureTab;

/**
 * The index meter feature as the application's components hold it
 * (ApplicationComponents.getIndexMeter()).
 */
public interface IndexMeter extends FeatureTab
{
}
