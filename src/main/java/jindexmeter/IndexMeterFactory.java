package jindexmeter;

import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * Makes the index meter feature; ApplicationFactory registers it with its feature tabs.
 */
public class IndexMeterFactory implements IndexMeter
{
	/** The tree holds no index meter window (IndexMeterPanel has no kind yet): the request is logged. */
	@Override
	public void open(Contract2 contract)
	{
		ArrayUtils.warn("No index meter window to open for " + contract);
	}
}
