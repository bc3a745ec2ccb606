package veldaren.wintab;

import belvalio.chart.ChartSource;

/**
 * Model view that handlers feed through chart data instead of setModel.
 */
public interface WintabChartContent extends WintabModelView {

    ChartSource getChartData();

    void setChartData(ChartSource chartPoint);

    /** Same as setChartData, under the name some windows call it by. */
    default void setChartSource(ChartSource source) {
        setChartData(source);
    }

}
