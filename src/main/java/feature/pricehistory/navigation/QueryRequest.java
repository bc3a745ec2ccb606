/*
 * Mutable holder for one query: executor, contract, tick-buffer callback, chart and graph
 * settings, and time range. PriceHistoryQueryDispatcher.createRequest fills all six through
 * setters before LegendOffsets executes it. No setter checks its argument, and a field never set
 * reads as null.
 */
package feature.pricehistory.navigation;

import com.ib.chart.timesales.TickRange;

import jclient.Contract2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

public class QueryRequest {

   private PriceHistoryQueryExecutor executor;
   private Contract2 contract;
   private HistoryTickBuffer callback;
   private TwsChartSettings chartSettings;
   private TwsGraphSettings graphSettings;
   /**
    * Either TickRange.forRange(start, end) or TickRange.forDirection(direction, end, count),
    * depending on whether the dispatcher passed a real start time.
    */
   private TickRange timeRange;

   public PriceHistoryQueryExecutor getExecutor() {
      return this.executor;
   }

   public Contract2 getContract() {
      return this.contract;
   }

   public HistoryTickBuffer getCallback() {
      return this.callback;
   }

   public TwsChartSettings getChartSettings() {
      return this.chartSettings;
   }

   public TwsGraphSettings getGraphSettings() {
      return this.graphSettings;
   }

   public TickRange getTimeRange() {
      return this.timeRange;
   }

   public void setExecutor(PriceHistoryQueryExecutor executor) {
      this.executor = executor;
   }

   public void setContract(Contract2 contract) {
      this.contract = contract;
   }

   public void setCallback(HistoryTickBuffer callback) {
      this.callback = callback;
   }

   public void setChartSettings(TwsChartSettings chartSettings) {
      this.chartSettings = chartSettings;
   }

   public void setGraphSettings(TwsGraphSettings graphSettings) {
      this.graphSettings = graphSettings;
   }

   public void setTimeRange(TickRange timeRange) {
      this.timeRange = timeRange;
   }
}
