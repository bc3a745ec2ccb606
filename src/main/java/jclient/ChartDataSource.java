package jclient;

/**
 * The source a chart's data comes from, as the chart's settings keep it while the chart is open
 * (belvalio.chart.TwsChartSettings; not saved).
 */
public interface ChartDataSource {
}
