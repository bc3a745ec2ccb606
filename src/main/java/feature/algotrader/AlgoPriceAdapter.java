/*
 * Supplies an algo price equal to the model's base value shifted by a per-selection increment from
 * AlgoPrice. The other source methods return fixed answers, and only notifyEnd reaches the
 * listener.
 */
package feature.algotrader;

import jclient.SelectionModel;

public class AlgoPriceAdapter implements AlgoPriceSource 
{
	private final AlgoPrice price;
	private final AlgoModel algo;
	private final PriceListener listener;
	
	@Override
	public void notifyEnd()
	{
		listener.onEnd();
	}

	@Override
	public void onReset() {
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public boolean isAvailable(final SelectionModel theModel) {
		return true;
	}

	@Override
	public String getLabel() {
		return "";
	}

	public AlgoPriceAdapter(PriceListener listener, AlgoModel algo, AlgoPrice price) 
	{
		this.listener = listener;
		this.algo = algo;
		this.price = price;
	}

	@Override
	public double getPrice(SelectionModel theModel) 
	{
		double reference = algo.getBaseValue();
		double increment = price.priceFor(theModel);
		
		// Double.MAX_VALUE marks an unknown value. Base 100.0 with increment 0.25 gives 100.25, an
		// unknown increment leaves 100.0, and an unknown base is returned as MAX_VALUE.
		if (reference != Double.MAX_VALUE) 
		{
			if (increment != Double.MAX_VALUE)
			{
				reference += increment;
			}
		}
	
		return reference;
	}
}
