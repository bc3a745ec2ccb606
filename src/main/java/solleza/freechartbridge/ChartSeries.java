package solleza.freechartbridge;

import solleza.calculators.PriceRecord;
import solleza.data.DataNoticeInfo;
import solleza.data.HighLowDataItem;
import solleza.misc.ChartItem;
import solleza.settings.HistDataType;

import java.util.Date;
import java.util.TimeZone;

/**
 * A time-keyed price series whose items are addressed both by index and by time, with optional
 * sub-series.
 */
public interface ChartSeries extends ChartItem {
  /** What a series is computed from: an indicator with its settings. */
  interface Source {
    com.ib.support.indicator.IndicatorSettings getIndicatorSettings();
  }

  Source getSource();

  /** What the series' data is asked for: the kind of data, of which contract. */
  interface Request {
    solleza.settings.ChartSettings getDataType();

    jclient.Contract2 getContract(jclient.ClientApp session);
  }

  Request getRequest();

  /** The id the chart keeps the series' position under. */
  String getSeriesId();

  /** The key of the series' indicator graph settings. */
  String getIndicatorKey();

  long getFirstTime();

  String getSeriesKey();

  HistDataType getStyle();

  /** @return how the series' line is drawn (its pattern) */
  solleza.data.SeriesStyle getLineStyle();

  boolean isEnabled();

  boolean isEmpty();

  boolean isSelected();

  DataNoticeInfo getSummary();

  void setScale(double d);

  ChartSeries[] getSubSeries();

  void setEnabled(boolean value);

  void setSelected(boolean b);

  void setBaseValue(double base);

  Number getValueAt(int item);

  PriceRecord findItem(long time);

  Object getObjectAt(int item);

  Number getNumberAt(int item);

  double getDoubleAt(int item);

  long getTimeAt(int item);

  long getVolumeAt(int index);

  void setStart(long start);

  void setEnd(long end);

  void setSubSeries(ChartSeries[] subSeries);

  /**
   * addItem returns a boolean, while the addPoint and insertPoint methods below return an int.
   */
  boolean addItem(Date date, double cumulativePV);

  void clear();

  void trim();

  ChartSeries withName(String name);

  int addPoint(boolean seriesNotify, Date time, double value);

  /**
   * The duplicate flag is named noDuplicates here but dups or duplicates in the sorted variants,
   * so check each implementation for its polarity.
   */
  int addPointWithBounds(boolean fireEvents, Date time, double value, double volume, boolean noDuplicates);

  int insertPoint(boolean fireEvents, Date time, double level);

  int addPointSorted(boolean fireEvents, Date time, double price, boolean dups);

  int insertPointSorted(boolean fireEvents, Date time, double price, boolean dups);

  int addPointFull(boolean fireEvents, Date time, double value, double statsValue, boolean notifyPoint, boolean duplicates);

  void setStartDate(Date startTime);

  void setAutoSort(boolean autoSort);

  void setMaxAge(long maxAge);

  void setTimeZone(TimeZone availableTimeZone);

  HighLowDataItem getLastItem();

  void appendItem(HighLowDataItem po);

  /**
   * toLocalTime and toUtcTime take and return raw long times; roundTime and floorTime likewise
   * work on longs.
   */
  long toLocalTime(long time);

  long toUtcTime(long time);

  long roundTime(long time);

  long floorTime(long longValue);

  /** @return the slice (bar) of the series that the time falls in, known by its start: floorTime */
  default jutils.TimeSlice getSlice(long time) {
    return new jutils.TimeSlice(floorTime(time));
  }

  void removeAt(int index);

  /** Removes the item of that time, if the series has one. */
  void removeItem(Date time);

  /** Clears the value of the point of that time: the point stays, without a value. */
  void clearPoint(Date time);

  void setSummary(DataNoticeInfo summary);

  /** Whether the value at that time is new to the series: it has no point there, or one of another value. */
  default boolean needsUpdate(Date time, double value) {
    PriceRecord item = findItem(time.getTime());
    return item == null || item.getFirstValue() != value;
  }
}
