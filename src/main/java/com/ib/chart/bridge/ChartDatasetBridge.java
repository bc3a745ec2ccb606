/*
 * Adapts a DirectionComparator to JFreeChart's OHLCDataset, DomainInfo and RangeInfo interfaces
 * and to OhlcSeriesSource, so a chart can read series counts, item values and axis bounds directly
 * from the source. Nearly every method forwards to the source with the same arguments. The two
 * bounds methods convert the source's ValueBounds into JFreeChart Range objects. The constructor
 * registers the bridge as an observer of the source, and each notification from the source becomes
 * a dataset-changed event on the Swing event thread, which is how attached plots learn to redraw.
 */
package com.ib.chart.bridge;

import com.ib.chart.charting.rendering.OhlcSeriesSource;
import com.ib.support.indicator.ValueBounds;

import solleza.data.HighLowDataSeries;
import solleza.data.DataSourceKey;
import solleza.data.SeriesDataSourceKey;
import solleza.data.DirectionComparator;
import solleza.data.SlotInfo;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

import org.jfree.data.DomainInfo;
import org.jfree.data.DomainOrder;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.general.AbstractSeriesDataset;
import org.jfree.data.xy.OHLCDataset;

import obtator.jutils.DebugFlags;

public class ChartDatasetBridge extends AbstractSeriesDataset implements OHLCDataset, DomainInfo, RangeInfo, Observer, OhlcSeriesSource {
   /**
    * The wrapped data model; every read goes to it, so the bridge keeps no copy of series data of
    * its own.
    */
   private final DirectionComparator source;
   /**
    * Static, so one value is shared by every bridge; the constructor, update, getValueAtTime and
    * resetBars all read it.
    */
   public static int flowState;

   public ChartDatasetBridge(DirectionComparator source) {
      this.source = source;
      // Because registration happens in the constructor, update calls can arrive as soon as
      // construction finishes.
      this.source.addObserver(this);
      if (flowState != 0) {
         DebugFlags.active = !DebugFlags.active;
      }
   }

   public DomainOrder getDomainOrder() {
      // NONE tells JFreeChart not to assume the items are sorted by x value.
      return DomainOrder.NONE;
   }

   public boolean isItemVisible(int series, double value) {
      return this.source.isItemVisible(series, value);
   }

   public void reload() {
      this.source.reload();
   }

   @Override
   public String getSeriesName(int series) {
      return this.source.getSeriesName(series);
   }

   public String getSeriesLabel(int series) {
      return this.source.getSeriesLabel(series);
   }

   public HighLowDataSeries getSeries(int series) {
      return this.source.getSeries(series);
   }

   public SeriesDataSourceKey getSeriesItem(int series) {
      return this.source.getSeriesItem(series);
   }

   @Override
   public Range getDomainBounds(boolean includeInterval) {
      // The source's ValueBounds is copied into a new JFreeChart Range, and a null from the source
      // is returned as null.
      ValueBounds bounds = this.source.getDomainBounds(includeInterval);
      return bounds != null ? new Range(bounds.getLower(), bounds.getUpper()) : null;
   }

   @Override
   public double getDomainUpperBound(boolean includeInterval) {
      return this.source.getDomainUpperBound(includeInterval);
   }

   @Override
   public double getDomainLowerBound(boolean includeInterval) {
      return this.source.getDomainLowerBound(includeInterval);
   }

   @Override
   public double getXValue(int series, int item) {
      return this.source.getXValue(series, item);
   }

   /**
    * This is the Number form of getXValue; each Number getter here and its double twin are
    * forwarded separately to the source.
    */
   public Number getX(int series, int item) {
      return this.source.getX(series, item);
   }

   @Override
   public double getYValue(int series, int item) {
      return this.source.getYValue(series, item);
   }

   public Number getY(int series, int item) {
      return this.source.getY(series, item);
   }

   public double getHighValue(int series, int item) {
      return this.source.getHighValue(series, item);
   }

   public Number getHigh(int series, int item) {
      return this.source.getHigh(series, item);
   }

   public double getLowValue(int series, int item) {
      return this.source.getLowValue(series, item);
   }

   public Number getLow(int series, int item) {
      return this.source.getLow(series, item);
   }

   public double getOpenValue(int series, int item) {
      return this.source.getOpenValue(series, item);
   }

   public Number getOpen(int series, int item) {
      return this.source.getOpen(series, item);
   }

   public double getCloseValue(int series, int item) {
      return this.source.getCloseValue(series, item);
   }

   public Number getClose(int series, int item) {
      return this.source.getClose(series, item);
   }

   public Number getTime(int series, int item) {
      return this.source.getTime(series, item);
   }

   public Number getVolumeAt(int series, int item) {
      return this.source.getVolumeAt(series, item);
   }

   public Number getAverage(int series, int item) {
      return this.source.getAverage(series, item);
   }

   public Number getVolume(int series, int item) {
      return this.source.getVolume(series, item);
   }

   public double getVolumeValue(int series, int item) {
      // Always 0.0 whatever the series and item; volume figures are available only through
      // getVolume and getVolumeAt.
      return 0.0D;
   }

   @Override
   public int getSeriesCount() {
      return this.source.getSeriesCount();
   }

   @Override
   public int getItemCount(int series) {
      return this.source.getItemCount(series);
   }

   @Override
   public long getSeriesPeriod(int series) {
      return this.source.getSeriesPeriod(series);
   }

   @Override
   public Comparable getSeriesKey(int series) {
      return this.source.getSeriesKey(series);
   }

   public void resetSeries(int series) {
      this.source.resetSeries(series);
   }

   /**
    * The argument order is time first, then series, the same order the source call uses.
    */
   public SlotInfo getBar(long time, int series) {
      return this.source.getBar(time, series);
   }

   @Override
   public double getRangeLowerBound(boolean includeInterval) {
      return this.source.getRangeLowerBound(includeInterval);
   }

   public double getRangeUpperBound(boolean includeInterval) {
      return this.source.getRangeUpperBound(includeInterval);
   }

   public Range getRangeBounds(boolean includeInterval) {
      ValueBounds bounds = this.source.getRangeBounds(includeInterval);
      // As in getDomainBounds, a null ValueBounds gives a null Range instead of an empty one.
      return bounds != null ? new Range(bounds.getLower(), bounds.getUpper()) : null;
   }

   @Override
   public void update(Observable observable, Object arg) {
      // Every notice from the source becomes one dataset-changed event, whatever its argument. On
      // the Swing event thread it fires at once. From any other thread it is queued with
      // invokeLater through DatasetChangedTask, because chart listeners repaint Swing components
      // and must run on that thread.
      if (flowState != 0 || SwingUtilities.isEventDispatchThread()) {
         this.fireDatasetChanged();
      } else {
         SwingUtilities.invokeLater(new DatasetChangedTask(this));
      }

   }

   @Override
   public long getValueAtTime(int seriesIndex, long time) {
      int state = flowState;
      HighLowDataSeries series = this.source.getSeries(seriesIndex);
      // When flowState is 0 and the source has no series at that index, the method returns -1
      // instead of asking a series for a value.
      long result = state == 0 && series == null ? -1L : series.valueAt(time);
      if (DebugFlags.active) {
         flowState = state + 1;
      }
      return result;
   }

   public void resetBars() {
      int state = flowState;
      // getSeriesCount is read again on each pass, so the loop uses the source's count at that
      // moment and calls invalidate on every item of each series in index order.
      for(int seriesIndex = 0; seriesIndex < this.getSeriesCount(); ++seriesIndex) {
         HighLowDataSeries series = this.getSeries(seriesIndex);

         for(int item = 0; item < series.size(); ++item) {
            series.getItem(item).invalidate();
            if (state != 0) {
               return;
            }
         }

         if (state != 0) {
            return;
         }
      }

   }

   @Override
   public DataSourceKey getSourceKey(int series) {
      // The SeriesDataSourceKey from getSeriesItem serves as the series' source key.
      return this.getSeriesItem(series);
   }

   /** The name the series is shown under (as getSeriesName). */
   public String getName(int series) {
      return getSeriesName(series);
   }

   /** The description of the series' data: the resolved name of its source. */
   public String getDescription(int series) {
      DataSourceKey key = getSourceKey(series);
      // A series with no source key gives a null description rather than a name.
      return key == null ? null : key.resolveName();
   }

   // Lets helper classes fire a change event on this dataset.
   static void fireChanged(ChartDatasetBridge bridge) {
      bridge.fireDatasetChanged();
   }
}
