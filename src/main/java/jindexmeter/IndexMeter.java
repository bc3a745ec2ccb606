package jindexmeter;

import jclient.Contract2;

import trader.common.factory.FeatureTab;

/**
 * The index meter feature as the application's components hold it
 * (ApplicationComponents.getIndexMeter()).
 */
public interface IndexMeter extends FeatureTab
{
	/** Opens (or brings forward) the index meter page of the contract (search's index meter locator). */
	void open(Contract2 contract);
}
