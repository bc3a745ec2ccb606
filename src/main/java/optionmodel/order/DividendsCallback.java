package optionmodel.order;

import jclient.SelectionModel;
import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * Callback from the dividends package load request.
 *
 */
class DividendsCallback implements feature.dividends.DividendsListener
{
	final SelectionModel contract;
	final trader.order.OrderTicket order;
	final Contract2 instrument;
	final ModelLoader resolver;

	/**
	 * The instrument is used only for its conId in the failure warning.
	 */
	DividendsCallback(ModelLoader resolver, SelectionModel contract, trader.order.OrderTicket order, Contract2 instrument)
	{
		this.resolver = resolver;
		this.contract = contract;
		this.order = order;
		this.instrument = instrument;
	}

	@Override
	public void onFailed()
	{
		// Despite the fact that there is no dividends package available for the instrument
		// it can still be regarded as “loaded”.
		ArrayUtils.logWarning("Query for dividends package for conId=" + instrument.getConId() + " failed");
		ModelLoader.finishLoading(resolver, contract, order);
	}

	/* (non-Javadoc)
	 * @see feature.dividends.DividendsListener#onLoaded(feature.dividends.DividendsPackage)
	 */
	@Override
	public void onLoaded(feature.dividends.DividendsPackage schedule)
	{
		// The schedule is cached under the contract's model key before loading is finished, so the
		// loader can already find it when finishLoading runs.
		ModelLoader.dividendsCache(resolver).put(contract.getModelKey(), schedule);
		ModelLoader.finishLoading(resolver, contract, order);
	}
}
