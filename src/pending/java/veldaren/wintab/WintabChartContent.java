package veldaren.wintab;

import belvalio.chart.ChartSource;

/**
 * Model view that handlers feed through chart data instead of setModel.
 */
public interface WintabChartContent extends WintabModelView {

    ChartSource getChartData();

    void setChartData(ChartSource chartPoint);

}
