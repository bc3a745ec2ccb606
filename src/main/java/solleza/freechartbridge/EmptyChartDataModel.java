/*
 * Answers every chart data model call as if there were no data: each read returns null or zero,
 * and each change returns at once. It keeps no state, so one instance can serve every caller and
 * behaves the same whatever was called before.
 */
package solleza.freechartbridge;

import com.ib.support.indicator.IndicatorCurve;

import solleza.misc.ChartItem;

/**
 * The data model of a chart with no data (ChartDataModel.EMPTY): it holds no series and no items,
 * so there is nothing to read, and changes to it are dropped.
 */
class EmptyChartDataModel implements ChartDataModel {

    /**
     * The value getters return null for any index, so callers must test for null before unboxing.
     */
    @Override
    public Number getYValue(int item) {
        return null;
    }

    @Override
    public Number getStartValue(int item) {
        return null;
    }

    @Override
    public Number getEndValue(int item) {
        return null;
    }

    @Override
    public Number getWeight(int item) {
        return null;
    }

    @Override
    public String getSeriesName(int series) {
        return null;
    }

    /**
     * Zero series and zero items, so loops bounded by these counts run no iterations and never
     * reach the null getters.
     */
    @Override
    public int getSeriesCount() {
        return 0;
    }

    @Override
    public int getItemCount(int series) {
        return 0;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void fireChanged() {
    }

    @Override
    public void clearAll() {
    }

    @Override
    public void clearSeries() {
    }

    /**
     * Added or updated series are dropped, so getSeriesCount stays 0 afterwards.
     */
    @Override
    public void addSeries(String colorToken, ChartSeries otherSeries, IndicatorCurve curve) {
    }

    @Override
    public void updateSeries(String id, ChartSeries otherSeries, IndicatorCurve curve) {
    }

    @Override
    public void removeSeries(String s) {
    }

    @Override
    public void setNotify(boolean b) {
    }

    @Override
    public void renameSeries(String seriesName, String windowTitle) {
    }

    @Override
    public int getItemTotal() {
        return 0;
    }

    @Override
    public ChartSeries getSelectedSeries() {
        return null;
    }

    @Override
    public void setStart(long timeStart) {
    }

    @Override
    public void setEnd(long timeEnd) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public ChartSeries getSeries(int index) {
        return null;
    }

    @Override
    public ChartItem getSeriesItem(int item) {
        return null;
    }
}
