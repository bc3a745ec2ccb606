/*
 * One-shot callback that loads an option chain once a value arrives. A value is passed straight to
 * OptionChainModel.loadChain, and a failure passes Double.MAX_VALUE instead. After either, the
 * callback drops its references so later calls do nothing.
 */
package trader.option.data;

import jclient.Contract2;
import jclient.ValueCallback;

import trader.option.chain.PredefinedChainConfig;

final class ChainLoadCallback implements ValueCallback
{
	public ChainLoadCallback(OptionChainModel useTable2, Contract2 rowItem, PredefinedChainConfig predefinedChainConfig)
	{
		chain = useTable2;
		listener = rowItem;
		chainConfig = predefinedChainConfig;
	}

	@Override
	public void onValue(double d)
	{
		if(chain == null)
			return;
		OptionChainModel.loadChain(chain, listener, chainConfig, d);
		clearReferences();
	}

	@Override
	public void onFailure()
	{
		if(chain == null)
			return;
		OptionChainModel.loadChain(chain, listener, chainConfig, Double.MAX_VALUE);
		clearReferences();
	}

	/**
	 * Nulling chain makes both handlers return early on any later call.
	 */
	private void clearReferences()
	{
		chain = null;
		listener = null;
		chainConfig = null;
	}

	private OptionChainModel chain;
	private Contract2 listener;
	private PredefinedChainConfig chainConfig;
}
