/*
 * Sends price-history queries for the current contract in three kinds: directional, "now" and
 * export. Each kind is held in its own LegendOffsets slot, and a new send cancels only the
 * previous query of the same kind. A send fetches the export callback and tick buffer from
 * DataProvider by session id, wraps them with a PriceHistoryQueryExecutor tied back to this
 * dispatcher, builds a QueryRequest from the time-sales chart template, and executes it. The
 * contract must be set before any send, since every send reads it.
 */
package feature.pricehistory.navigation;

import com.ib.chart.timesales.TickRange;

import solleza.settings.ChartSettings;
import solleza.settings.TimeFlags;
import solleza.xml.TapeFilterParameters;

import java.util.HashSet;
import java.util.Set;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.CalendarPanel;
import jclient.record.MarketDataUnit;

import cybezo.settings.TimeSalesConfig;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.ArrayUtils;

import feature.mdbuttons.DataSource;

import obtator.trader.common.DialogCallback;

public class PriceHistoryQueryDispatcher implements DialogCallback {

   /**
    * Post-incremented per instance, so instances get ids 0, 1, 2 and so on. The id appears in
    * executor names.
    */
   private static int counter = 0;
   /**
    * Read fresh from application settings on every request, so a template change affects the next
    * query.
    */
   private static final TimeSalesConfig getConfig() {
      return ClientApp.getInstance().getSettings().getChartSettings().getTapeSettings().getTimeSalesConfig();
   }

   final int id;
   private final PriceHistoryNavigator navigator;
   private final DataProvider dataProvider;
   /**
    * Contract, tick source and data source are package-visible because PriceHistoryQueryExecutor
    * reads them live from here.
    */
   Contract2 contract;
   private LegendOffsets exportQuery;
   private LegendOffsets nowQuery;
   CalendarPanel tickSource;
   private LegendOffsets directionalQuery;
   DataSource dataSource;

   public PriceHistoryQueryDispatcher(PriceHistoryNavigator navigator, DataProvider dataProvider) {
      this.id = counter++;
      this.navigator = navigator;
      this.dataProvider = dataProvider;
   }

   public void setSource(DataSource dataSource, CalendarPanel tickSource) {
      this.dataSource = dataSource;
      this.tickSource = tickSource;
   }

   public void setContract(Contract2 contract) {
      this.contract = contract;
      // A contract change cancels only the directional query; now and export queries keep running.
      this.cancelDirectionalQuery();
   }

   @Override
   public void destroy() {
      this.cancelDirectionalQuery();
      this.contract = null;
      this.dataSource = null;
      // After this, a send needs setContract again, because the send methods read the contract's
      // conid.
      this.tickSource = null;
   }

   private void cancelDirectionalQuery() {
      if (this.directionalQuery != null) {
         this.directionalQuery.cancel();
         this.directionalQuery = null;
      }

   }

   public void sendDirectionalQuery(NavigationDirection direction, int queryId, long endTime, int rowCount) {
      if (this.directionalQuery != null) {
         this.directionalQuery.cancel();
         this.directionalQuery = null;
      }

      // The end time appears twice: once as raw millis and once through %tc as a date.
      ArrayUtils.log("sendDirectionalQuery: direction=%s sessionId=%s endTime=%s %tc tickCount=%s conid=%s",
          new Object[]{direction, queryId, endTime, endTime, rowCount, this.contract.getConid()});
      ExportCallback exportCallback = this.dataProvider.getExportCallback(queryId);
      PriceHistoryQueryExecutor queryExecutor = new PriceHistoryQueryExecutor(queryId, exportCallback, this);
      HistoryTickBuffer historyTickBuffer = this.dataProvider.getTickBuffer(queryId);
      // Long.MAX_VALUE as start time makes createRequest build a direction-and-tick-count range.
      QueryRequest queryRequest = this.createRequest(queryExecutor, historyTickBuffer, direction, endTime, rowCount, Long.MAX_VALUE);
      this.directionalQuery = new LegendOffsets(queryExecutor, historyTickBuffer, this.contract);
      this.directionalQuery.execute(queryRequest);
   }

   public void sendDirectionalNowQuery(NavigationDirection direction, int sessionId, long endTime, int tickCount) {
      if (this.nowQuery != null) {
         this.nowQuery.cancel();
         this.nowQuery = null;
      }

      ArrayUtils.log("sendDirectionalNowQuery: direction=%s sessionId=%s endTime=%s %tc tickCount=%s conid=%s",
          new Object[]{direction, sessionId, endTime, endTime, tickCount, this.contract.getConid()});
      ExportCallback exportCallback = this.dataProvider.getExportCallback(sessionId);
      PriceHistoryQueryExecutor queryExecutor = new PriceHistoryQueryExecutor(sessionId, exportCallback, this);
      HistoryTickBuffer historyTickBuffer = this.dataProvider.getTickBuffer(sessionId);
      QueryRequest queryRequest = this.createRequest(queryExecutor, historyTickBuffer, direction, endTime, tickCount, Long.MAX_VALUE);
      this.nowQuery = new LegendOffsets(queryExecutor, historyTickBuffer, this.contract);
      this.nowQuery.execute(queryRequest);
   }

   public void sendExportQuery(NavigationDirection direction, int sessionId, long endTime, long startTime) {
      if (this.exportQuery != null) {
         this.exportQuery.cancel();
         this.exportQuery = null;
      }

      ArrayUtils.log("sendDirectionalExportQuery: direction=%s sessionId=%s endTime=%s %tc startTime=%s %tc conid=%s",
          new Object[]{direction, sessionId, endTime, endTime, startTime, startTime, this.contract.getConid()});
      ExportCallback exportCallback = this.dataProvider.getExportCallback(sessionId);
      PriceHistoryQueryExecutor queryExecutor = new PriceHistoryQueryExecutor(sessionId, exportCallback, this);
      HistoryTickBuffer historyTickBuffer = this.dataProvider.getTickBuffer(sessionId);
      // Export passes tick count 0 with a real start time, so the request covers the span from
      // startTime to endTime.
      QueryRequest queryRequest = this.createRequest(queryExecutor, historyTickBuffer, direction, endTime, 0, startTime);
      this.exportQuery = new LegendOffsets(queryExecutor, historyTickBuffer, this.contract);
      this.exportQuery.execute(queryRequest);
   }

   private QueryRequest createRequest(PriceHistoryQueryExecutor queryExecutor, HistoryTickBuffer historyTickBuffer, NavigationDirection direction, long endTime, int tickCount, long startTime) {
      // Settings are built fresh per request from the time-sales template. Time sales is switched
      // on, and the intraday flag from the contract's session goes to both chart and graph
      // settings.
      TwsChartSettings twsChartSettings = ChartSettingsFactory.createFromWindow(this.contract, getConfig().getChartTemplate());
      twsChartSettings.setTimeSales(true);
      boolean intraday = this.contract.getSessionInfo().isIntraday();
      twsChartSettings.setIntradaySession(intraday);
      TwsGraphSettings graphSettings = twsChartSettings.getGraphSettings();
      graphSettings.setContract(this.contract);
      graphSettings.setIntraday(intraday);
      // The filter state is taken from the navigator at send time, so later filter changes do not
      // alter a query already sent.
      graphSettings.setFilterState(this.navigator.getFilterState());
      QueryRequest queryRequest = new QueryRequest();
      queryRequest.setExecutor(queryExecutor);
      queryRequest.setContract(this.contract);
      queryRequest.setCallback(historyTickBuffer);
      queryRequest.setChartSettings(twsChartSettings);
      queryRequest.setGraphSettings(graphSettings);
      // Long.MAX_VALUE as start time means a query by direction and tick count
      if (startTime != Long.MAX_VALUE) {
         queryRequest.setTimeRange(TickRange.forRange(startTime, endTime));
      } else {
         queryRequest.setTimeRange(TickRange.forDirection(direction, endTime, tickCount));
      }
      TapeFilterParameters extraParams = new TapeFilterParameters();
      Set<TimeFlags> timeFlagsSet = new HashSet();
      // The set always holds one flag: TRADES, QUOTES, or the null that getFilterSettings returns
      // when the contract has neither.
      timeFlagsSet.add(getFilterSettings(this.contract));
      extraParams.setTimeFlags(timeFlagsSet);
      // Filter actions are always an empty set here.
      extraParams.setFilterActions(new HashSet());
      graphSettings.setFilterParameters(extraParams);
      return queryRequest;
   }

   static TimeFlags getFilterSettings(Contract2 contract) {
      TimeFlags filterSettings = null;
      // LAST_PRICE takes precedence: a contract with both last price and quotes gets TRADES.
      if (contract.getMarketDataInfo().getUnits().includes(MarketDataUnit.LAST_PRICE)) {
         filterSettings = ChartSettings.TRADES;
      } else if (contract.getSecurityInfo().hasQuotes()) {
         filterSettings = ChartSettings.QUOTES;
      }

      return filterSettings;
   }
}
