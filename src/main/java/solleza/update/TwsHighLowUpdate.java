/*
 * Builds five-second high/low bars from a StudyUpdater and hands them to a FillTarget.
 * onFiveSecondUpdate records the latest five-second timestamp in lastTime and resets the
 * aggregator. buildAndEmitBar, reached through the static emitBar, snapshots the aggregator, skips
 * unchanged bars and builds a HighLowDataItem. It then posts the item through
 * ArrayUtils.invokeLater with an ItemNotifier. startUpdates and stopUpdates switch the aggregator
 * on and off. The synchronized methods share lastTime, barCount and the last emitted values. Most
 * guards run only while AbstractUpdater.enabled is false.
 */
package solleza.update;

import solleza.data.HighLowDataItem;

import java.util.Date;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.KeepAlivePreference;
import jutils.ArrayUtils;
import jutils.ChartLogWriter.DebugArea;
import jutils.DataLogger;

public class TwsHighLowUpdate
{
	private static final torlerel.TickSettings loadSettings()
	{
		return ClientApp.getInstance().getTickManager().getSettings();
	}
	
	private final FillTarget target;
	
	private long lastTime;
	
	private final StudyUpdater aggregator;
	private boolean running;
	
	private int barCount;
	
	public TwsHighLowUpdate(FillTarget target)
	{
		this.target = target;
		Contract2 iContract = target.getContract();
		
		final OrderDetails iContractDetails;
		// Contract details are looked up with KeepAlivePreference.AS_IS. While the flag is false,
		// an empty contract leaves the details null instead of being dereferenced.
		if (!(AbstractUpdater.enabled))
		{
			if (Contract2.isEmpty(iContract))
			{
				iContractDetails = null;
			}
			else
			{
				Contract2 iContract2 = target.getContract();
				iContractDetails = iContract2.getDetailsHolder().getDetails(KeepAlivePreference.AS_IS);
			}
		}
		else
		{
			iContractDetails = iContract.getDetailsHolder().getDetails(KeepAlivePreference.AS_IS);
		}
		
		//Select appropriate updater class
		UpdateRule useRule = StudyUpdater.selectUpdater(target.getDataType(), target.getContract());
		aggregator = new AlternateStudyUpdater(this, iContractDetails, useRule, iContractDetails);
	}
	
	/**
	 * These start at Double.MAX_VALUE, so the first snapshot never matches them and is always
	 * emitted.
	 */
	private double lastLow = Double.MAX_VALUE;
	private double lastHigh = Double.MAX_VALUE;
	private double lastClose = Double.MAX_VALUE;	
	
	//5000 msec
	private synchronized void buildAndEmitBar()
	{
		
		if (!(AbstractUpdater.enabled))
		{
			if (lastTime == 0L)
			{
			DataLogger.log(DebugArea.UPDATE, Level.FINEST, this,
			"No HMDS data yet");
			
			return;
			}
		}
		
		
		BarSnapshot item = aggregator.snapshot();
		
		double newClose = item.getClose();
		
		double newLow = item.getLow();
		
		double newHigh = item.getHigh();
		
		// The skip applies only after at least one bar since the last five-second update.
		// onFiveSecondUpdate sets barCount back to 0, so the first bar after each update is
		// emitted even if nothing changed.
		if (!(AbstractUpdater.enabled))
		{
			// skip if nothing changed since a bar was already emitted
			if ((lastLow == newLow) && (lastClose == newClose) && (lastHigh == newHigh) && (barCount > 0))
			return;
			
			//update lastLow, lastClose and lastHigh
			lastLow = newLow;
			lastHigh = newHigh;
			lastClose = newClose;
		}
		
		double open = item.getOpen();
		
		// The bar window is offset one step past the last five-second stamp. For example, lastTime
		// 10000 gives a start of 15000, and an end and fetch time of 20000.
		long newTime = lastTime + 5000L;
		
		long newTime2 = newTime + 5000L;
		
		Date startDate = new Date(newTime);
		Date endDate = new Date(newTime2);
		Date fetchDate = new Date(newTime2);
		
		HighLowDataItem dataItem;
		// Compact targets get the compact volume. Other targets get full volume, WAP and bar
		// count, with Integer.MAX_VALUE in the slot between volume and WAP.
		if (target.isCompactItem())
		{
			dataItem = new HighLowDataItem(item.getTime(), open, newClose, newLow, newHigh, item.getCompactVolume(), startDate, endDate, fetchDate, false, 5000L, 5000L, 1, 5000L);
		}
		else
		{
			dataItem = new HighLowDataItem(item.getTime(), open, newClose, newLow, newHigh, item.getVolume(), Integer.MAX_VALUE, item.getWap(), item.getBarCount(), startDate, endDate, fetchDate, false, 5000L, 5000L, 1);
			
		}
		
		dataItem.setSequence(item.getSequence());
		
		dataItem.setSourceType(target.getSourceType());
		
		// Delivery to the target is deferred to the invokeLater queue rather than done while this
		// lock is held.
		ArrayUtils.invokeLater(new ItemNotifier(this, dataItem));
		
		
		barCount += 1;
		
	}
	
	public synchronized void onFiveSecondUpdate(long tsMsec)
	{
		
	if (!(AbstractUpdater.enabled))
	{
		// Stamps that are not newer than lastTime are ignored, so out-of-order five-second updates
		// never move the window back.
		if (tsMsec <= lastTime)
		{
			return;
		}
		
		DataLogger.log(DebugArea.UPDATE, Level.FINEST, this,
				"Update from 5-sec", Long.valueOf(tsMsec));
		lastTime = tsMsec;
		aggregator.reset();
	}
		barCount = 0;
	}
	
	public synchronized void startUpdates()
	{
		if (!(AbstractUpdater.enabled))
		{
			if (running)
			{
				return;
			}
			
			DataLogger.log(DebugArea.UPDATE, Level.FINE, this,
					"Start TWS update");
			
			running = true;
		}
		aggregator.start();
	}
	
	public synchronized void stopUpdates()
	{
		if (!(AbstractUpdater.enabled))
		{
			
			if (!running)
			{
				return;
			}
			
			DataLogger.log(DebugArea.UPDATE, Level.FINE, this,
					"Stop TWS update");
			
			aggregator.stop();
			
			// Clearing lastTime makes buildAndEmitBar log "No HMDS data yet" and return until the
			// next five-second update arrives.
			lastTime = 0;
		}
		running = false;
	}
	
	@Override
	public String toString()
	{
		return target + "/tws";
	}
	
	static torlerel.TickSettings accessSettings()
	{
		return loadSettings();
	}
	
	static void emitBar(TwsHighLowUpdate update)
	{
		update.buildAndEmitBar();
	}
	
	static FillTarget getSource(TwsHighLowUpdate update)
	{
		return update.target;
	}
}
