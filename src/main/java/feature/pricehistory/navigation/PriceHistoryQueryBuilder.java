/*
 * Turns a tick range plus chart and graph settings into a QueryList through one shared
 * QueryFactory. The graph settings are copied with the time flags applied, given a RequestInfo
 * carrying the handler's query and request ids, and a query mode is chosen from the range. Combo
 * graphs get one set of queries per leg, each with its own RequestInfo; other graphs get a single
 * set.
 */
package feature.pricehistory.navigation;

import com.ib.chart.timesales.TickRange;

import solleza.QueryHandler;
import solleza.settings.TimeFlags;
import solleza.xml.Query;
import solleza.xml.QueryFactory;
import solleza.xml.QueryList;
import solleza.xml.QueryMode;
import solleza.xml.RequestInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.record.CalendarPanel;

import jalrorio.CalendarEntry;
import jalrorio.ComboLeg;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.plaf.buttons.NavigationDirection;

public class PriceHistoryQueryBuilder {

   /**
    * Single shared instance; the private constructor prevents others, so every caller uses the
    * same QueryFactory.
    */
   public static final PriceHistoryQueryBuilder INSTANCE = new PriceHistoryQueryBuilder();
   private final QueryFactory xmlBuilder = new QueryFactory();

   private PriceHistoryQueryBuilder() {
   }

   public QueryList buildQueries(QueryHandler queryHandler, TwsChartSettings chartSettings, TwsGraphSettings graphSettings, TickRange timeRange, CalendarPanel tickSource, TimeFlags timeFlags) {
      QueryList queries = new QueryList();

      // getGraphSettingsList always returns one entry, so this loop runs once in normal mode.
      for (TwsGraphSettings copy : getGraphSettingsList(graphSettings, timeFlags)) {
         RequestInfo requestInfo = this.xmlBuilder.createRequestInfo(copy, queryHandler.getQueryId(), queryHandler.getRequestId());
         if (PriceHistoryNavigator.testMode != 0) {
            return queries;
         }
         queries.addAll(this.buildQueriesForRange(requestInfo, copy, chartSettings, timeRange, tickSource));
         if (PriceHistoryNavigator.testMode != 0) {
            break;
         }
      }

      return queries;
   }

   private static List<TwsGraphSettings> getGraphSettingsList(TwsGraphSettings graphSettings, TimeFlags filterBean) {
      List<TwsGraphSettings> settings = new ArrayList();
      settings.add(graphSettings.withTimeFlags(filterBean));
      return settings;
   }

   private List<Query> buildQueriesForRange(RequestInfo info, TwsGraphSettings graphSettings, TwsChartSettings chartSettings, TickRange timeRange, CalendarPanel tickSource) {
      Date startDate = new Date(timeRange.getStartTime());
      Date endDate = new Date(timeRange.getEndTime());
      QueryMode dir;
      // TICK_COUNT is chosen only for an ascending range that has a tick count. Otherwise an
      // explicit direction maps FORWARD to FORWARD and anything else to BACKWARD, else the
      // ascending flag decides. Example: a descending range with 50 ticks and no direction gives
      // BACKWARD.
      if (!TickRange.isNoTickCount(timeRange.getTickCount()) && timeRange.isAscending()) {
         dir = QueryMode.TICK_COUNT;
      } else if (timeRange.getDirection() != null) {
         dir = timeRange.getDirection() == NavigationDirection.FORWARD ? QueryMode.FORWARD : QueryMode.BACKWARD;
      } else {
         dir = timeRange.isAscending() ? QueryMode.FORWARD : QueryMode.BACKWARD;
      }

      // Non-combo queries pass the range's own tick count; combo legs are built with -1 instead.
      return graphSettings.isCombo() ? this.buildQueriesForGraph(info, graphSettings, chartSettings, startDate, endDate, dir, tickSource) : this.xmlBuilder.buildQueries(info, graphSettings, chartSettings, startDate, endDate, timeRange.getTickCount(), 0L, dir, true, tickSource);
   }

   private List<Query> buildQueriesForGraph(RequestInfo info, TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate, QueryMode dir, CalendarPanel tickSource) {
      List<Query> list = new ArrayList();
      CalendarEntry entries = graphSettings.getComboInfo().getLegs();

      // one set of queries per combo leg
      for (ComboLeg calendarEntry : entries) {
         // Each leg gets its own graph-settings copy and a RequestInfo that reuses the parent's
         // query and request ids.
         TwsGraphSettings copy = graphSettings.forLeg(calendarEntry);
         RequestInfo dupInfo = this.xmlBuilder.createRequestInfo(copy, info.getQueryId(), info.getRequestId());
         if (PriceHistoryNavigator.testMode != 0) {
            return list;
         }
         list.addAll(this.xmlBuilder.buildQueries(dupInfo, copy, chartSettings, startDate, endDate, -1, 0L, dir, true, tickSource));
         if (PriceHistoryNavigator.testMode != 0) {
            break;
         }
      }

      return list;
   }
}
