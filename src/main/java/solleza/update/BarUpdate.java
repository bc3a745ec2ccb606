package solleza.update;

import solleza.ChartContext;
import solleza.HmdsChartView;
import jclient.Contract2;
import jclient.OrderDetails;

/**
 * Aggregates single price updates to
 * complete {@link GraphUpdate} for next bar/update
 */
public abstract class BarUpdate extends AbstractUpdater
{
	protected final StudyUpdater aggregator;
	
	public BarUpdate(HmdsChartView chart, Contract2 contract, UpdateRule use_rule)
	{
		super(chart);
		//Initiate a new instance of type StudyUpdater
		aggregator = new StudyUpdater(contract.getMarketSession(), use_rule);
	}
	
	@Override
	public void startAggregation()
	{
		aggregator.start();
	}
	
	@Override
	public void stopAggregation()
	{
		aggregator.stop();
	}
	
	@Override
	protected void dispatchUpdate(GraphUpdate anupdate)
	{
		super.dispatchUpdate(anupdate);
		
		if (!(AbstractUpdater.enabled))
		{
			if (anupdate == null)
			{
				return;
			}
		}
		
		
		//reset the aggregator on updates of type 2
		if (anupdate.getType() == 2)
		{
			aggregator.reset();
		}
	}
	
	@Override
	public void resetAggregation()
	{
		aggregator.reset();
	}
	
	/**
	 * Whether the type of the aggregated contract allows negative values.
	 */
	private boolean hasPendingData()
	{
		// With no aggregator or no source details, this returns false, so isValidValues rejects
		// any negative value.
		if (aggregator == null)
		{
			return false;
		}
		OrderDetails od = aggregator.getSource();
		if (od == null)
		{
			return false;
		}
		od = aggregator.getSource();
		
		return ChartContext.allowsNegativeValues(od.getType());
	}
	
	/**
	 * Double.MAX_VALUE is the unset marker, so any value equal to it makes the set invalid.
	 * Negatives pass only when the contract type allows them. For example, (1.5, -0.2) fails
	 * unless allowed. An empty argument list returns true.
	 */
	protected boolean isValidValues(double... values)
	{
		boolean valid_data = true;
		boolean allows_negative = false;
		boolean not_checked = true;
		
		for (double item : values)
		{
			if (item == Double.MAX_VALUE)
			{
				valid_data = false;
				break;
			}
			// hasPendingData is queried at most once per call, on the first negative value.
			if (item < 0)
			{
				//checked once, only when a negative value shows up
				if (not_checked)
				{
					allows_negative = this.hasPendingData();
					not_checked = false;
				}
				if (!allows_negative)
				{
					valid_data = false;
					break;
				}
			}
			
		}
		
		return valid_data;
	}
	
	@Override
	protected String getRecipientName()
	{
		return "bar," + super.getRecipientName();
	}
}
