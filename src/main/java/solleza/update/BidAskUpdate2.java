/*
 * Turns each aggregated bar snapshot into a series update and publishes it. It reads open, close,
 * low and high from the shared aggregator and validates them with the base class checks. It uses
 * the market update rule, and the series itself serves as the source.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.data.HighLowDataSeries;
import jclient.Contract2;

public class BidAskUpdate2 extends BarUpdate
{
	
	private HighLowDataSeries series;
	
	public BidAskUpdate2(HmdsChartView chart, Contract2 ciContract, HighLowDataSeries studyValuesSeries)
	{
		super(chart, ciContract, StudyUpdater.marketUpdater);
		series = studyValuesSeries;
	}
	
@Override
	protected SymbolStamp createSource() {

		return this.series;
	}
	
	/**
	* Feeds the aggregated values into the series and publishes the result.
	*/
	@Override
	protected void onUpdate(GraphUpdate update)
	
	{
	final BarSnapshot snap = aggregator.snapshot();
	
	double open = snap.getOpen();
	double close = snap.getClose();
	double low = snap.getLow();
	double high = snap.getHigh();
	
	// The sequence starts as 1 for valid values and 0 otherwise. When AbstractUpdater.enabled is
	// false, invalid values stop here, and valid ones are replaced by whatever series.updateBar
	// returns. When the flag is true, the validity flag itself is published.
	int sequence = isValidValues(open, close, low, high) ? 1 : 0;
	
	if (!(AbstractUpdater.enabled))
	{
		if (sequence == 0) return;
	
	sequence = series.updateBar(
	snap.getTime(),
	open, close, low, high,
	update.getFrom(),
	update.getMode(),
	update.getTo(),
	false,
	1,
	true, false);
	}
	
	publish(new GraphUpdate(update.getFrom(), update.getTo(), update.getType(), sequence));
	}
	
	@Override
	protected String getRecipientName()
	{
		return "bid/ask," + super.getRecipientName();
	}
}
