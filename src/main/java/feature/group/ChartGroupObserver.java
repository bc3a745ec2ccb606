/*
 * Adds a chart-source test that delivery can use beside GroupObserver's contract test.
 */
package feature.group;

import belvalio.chart.ChartSource;

/**
 * A group observer that shows charts: it says which chart sources it takes.
 */
public interface ChartGroupObserver extends GroupObserver {
  boolean acceptsChart(ChartSource source);
}
