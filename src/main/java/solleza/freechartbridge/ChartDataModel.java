/*
 * The data behind a chart. It gives series by index with their names and item counts, and item
 * values by index. It adds, updates, renames and removes series, sends change notices that
 * setNotify switches, keeps a start and end time, and can pause and resume.
 */
package solleza.freechartbridge;

import com.ib.support.indicator.IndicatorCurve;

import solleza.misc.ChartItem;

public interface ChartDataModel {
  /**
   * A single EmptyChartDataModel instance, shared by every user of this constant.
   */
  ChartDataModel EMPTY = new EmptyChartDataModel();

  Number getYValue(int item);

  Number getStartValue(int item);

  Number getEndValue(int item);

  Number getWeight(int item);

  String getSeriesName(int series);

  int getSeriesCount();

  int getItemCount(int series);

  void refresh();

  void fireChanged();

  void clearAll();

  void clearSeries();

  void addSeries(String colorToken, ChartSeries otherSeries, IndicatorCurve curve);

  void updateSeries(String id, ChartSeries otherSeries, IndicatorCurve curve);

  void removeSeries(String s);

  void setNotify(boolean b);

  void renameSeries(String seriesName, String windowTitle);

  int getItemTotal();

  ChartSeries getSelectedSeries();

  void setStart(long timeStart);

  void setEnd(long timeEnd);

  void pause();

  void resume();

  ChartSeries getSeries(int index);

  ChartItem getSeriesItem(int item);

}
