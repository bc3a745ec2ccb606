/*
 * Fills up to four chart series from the working model and turns the same data into factor-scaled
 * price records. calculate pushes the model's current values into whichever series exist, while
 * calculateSnapshot reads the stored items back at a timestamp and scales them. subscribe and
 * unsubscribe attach and detach one handler on the model. The series are fixed at construction;
 * any of them may be null and is then skipped.
 */
package solleza.calculators;

import java.util.Date;

import solleza.data.Eligible;
import solleza.freechartbridge.ChartSeries;
import jclient.OrderDetails;
import jclient.record.RecordListener;

import obtator.jutils.DebugFlags;

public class ChartCalculator extends BaseIndicator {

	//data members
	protected ChartSeries primarySeries, secondarySeries, tertiarySeries, quaternarySeries;
	
	//message handler
	private final RecordListener mHandler = new ChartHandler( this );
	
	/**
	 * Constructor::
	 * Initializes the object with its model, settings and series.
	 */
	public ChartCalculator(OrderDetails chartModel, int cIndex, int cArrayIndex, double factor,
			char place, ChartSeries priSeries, ChartSeries secSeries,
			ChartSeries terSeries, ChartSeries forSeries, boolean visible) {
		super(chartModel, cIndex, cArrayIndex, factor, place, visible);

		primarySeries = priSeries;
        secondarySeries = secSeries;
        tertiarySeries = terSeries;
        quaternarySeries = forSeries;
	}
	
	/**
	 * Calculate
	 */
	@Override
	public Eligible calculate(long utc) {
		Date time;
		boolean isSnap;
		OrderDetails model;
		PriceRecord pRecord;
		
		time = new Date(utc);

		model = getChartModel();
		isSnap = model.isSnapshot();

		// Only a snapshot or an updated model produces data; otherwise the series only have their
		// start dates moved to this time and the record carries no values.
		if (isSnap || model.isUpdated()) {
			// Double.MAX_VALUE marks a value as absent here, the same marker the model uses for a
			// missing third or fourth value.
			double v = Double.MAX_VALUE;;
			double w = Double.MAX_VALUE;;
			double x = Double.MAX_VALUE;;
			double y = Double.MAX_VALUE;;

			if (primarySeries != null) {
				if (getChartModel().hasFirstValue()) {
					primarySeries.insertPoint(false, time, getChartModel().getFirstValue());
					// The series gets the raw model value, while the record keeps it multiplied by
					// the factor; a factor of 2 and a first value of 10 store 10 in the series and
					// 20 in v.
					v = (getFactor() * getChartModel().getFirstValue());
				} else {
					primarySeries.setStartDate(time);
				}
			}

			if (secondarySeries != null) {
				if (getChartModel().hasSecondValue()) {
					secondarySeries.insertPoint(false, time, getChartModel().getSecondValue());
					w = (getFactor() * getChartModel().getSecondValue());
				} else {
					secondarySeries.setStartDate(time);
				}
			}

			if (tertiarySeries != null) {
				if (getChartModel().getThirdValue() != Double.MAX_VALUE) {
					tertiarySeries.insertPoint(false, time, getChartModel().getThirdValue());
					x = (getFactor() *
							getChartModel().getThirdValue());
				} else {
					tertiarySeries.setStartDate(time);
				}
			}

			if (quaternarySeries != null) {
				if (getChartModel().getFourthValue() != Double.MAX_VALUE) {
					quaternarySeries.insertPoint(false, time, getChartModel().getFourthValue());
					y = (getFactor() *
							getChartModel().getFourthValue());
				} else {
					quaternarySeries.setStartDate(time);
				}
			}

			// A record keeps its values only when both first and second are present, or the third
			// is; first alone with no third yields an all-MAX_VALUE record, and a fourth value
			// alone never suffices.
			if ((v != Double.MAX_VALUE && w != Double.MAX_VALUE) || x != Double.MAX_VALUE) {
				pRecord = new PriceRecord(utc, v, w, x, y);
			} else {
				pRecord = new PriceRecord(utc, 
						Double.MAX_VALUE,
						Double.MAX_VALUE,
						Double.MAX_VALUE,
						Double.MAX_VALUE);
			}
		} else {
			//nothing to insert, only move the series start dates
			updateSeries(primarySeries, time);
			updateSeries(secondarySeries, time);
			updateSeries(tertiarySeries, time);
			pRecord = new PriceRecord(utc, 
					Double.MAX_VALUE,
					Double.MAX_VALUE,
					Double.MAX_VALUE,
					Double.MAX_VALUE);
		}

		return pRecord;
	}//end: calculate.
	
	private static void updateSeries(ChartSeries target, Date folds) {
		if (target != null) {
			target.setStartDate(folds);
		}
	}
	
	/**
	 * Subscribe
	 */
	@Override
	public void subscribe() {
		// Registers the single handler built at construction, so unsubscribe can remove that same
		// instance.
		getChartModel().addListener(mHandler, 6);
	}//end: subscribe.
	
	/**
	 * Unsubscribe
	 */
	@Override
	public void unsubscribe() {
		getChartModel().removeListener(mHandler);
	}//end: unsubscribe.

	/**
	 * Reset.
	 */
	@Override
	public void reset() {
		//nothing to reset.
	}//end: reset.

	/**
	 * Builds one record from each series' item at the key, each scaled by the factor. Its time
	 * comes from the primary item, else the tertiary, else the quaternary, else the secondary,
	 * else the key itself.
	 */
	@Override
	public Eligible calculateSnapshot(long key) {
		PriceRecord p1=null, p2=null, p3=null, p4=null, value;
		// Missing or invalid items leave 0.0 in the record, not the Double.MAX_VALUE marker used
		// by calculate.
		double v=0.0, w=0.0, x=0.0, y=0.0;
		
		if (primarySeries==null) {
			p1=null;
		} else {
			p1 = primarySeries.findItem(key);
		}
		
		if (secondarySeries==null) {
			p2=null;
		} else {
			p2 = secondarySeries.findItem(key);
		}
		
		if (tertiarySeries==null) {
			p3=null;
		} else {
			p3 = tertiarySeries.findItem(key);
		}
		
		if (quaternarySeries==null) {
			p4=null;
		} else {
			p4 = quaternarySeries.findItem(key);
		}

		if (p1!=null && p1.isValid()) {
			v = getFactor() * p1.getFirstValue();
		} 
		
		if (p2!=null && p2.isValid()) {
			w = getFactor() * p2.getSecondValue();
		}
		
		if (p3!=null && p3.isValid()) {
			x = getFactor() * p3.getThirdValue();
		}
		
		if (p4!=null && p4.isValid()) {
			y = getFactor() * p4.getFourthValue();
		}
		
		//create the new object using an aggregation of the chart series' price records
		value = new PriceRecord( 
				(p1 != null ? p1.getTime() : (p3 != null ? p3.getTime() : (p4 != null ? p4.getTime() : (p2 != null ? p2.getTime() : key)))), 
				v, 
				w, 
				x,
				y);
		
		// When debug flags are on, this bumps a static counter shared by every calculator, so all
		// instances' snapshots add to one count.
		if (DebugFlags.enabled) {++BaseCalculator.flowState;}
		return value;
	}

}//end: ChartCalculator.
