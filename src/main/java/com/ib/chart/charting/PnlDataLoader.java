/*
 * Fills a chart series with profit-and-loss values for one contract and account. For each time in
 * a supplied TimeIndex it takes a value from the ChartDataProvider, feeds the account's executions
 * up to that time into a CutoffFilter and adds the filter's result as a point. When no valid
 * market snapshot is available yet, it registers the contract listener instead of calculating.
 * Account changes reach it through an account listener and queue a ResetTask on the Swing thread.
 * unsubscribe detaches both listeners.
 */
package com.ib.chart.charting;

import solleza.ChartDataProvider;
import solleza.data.DataNotice.Code;
import solleza.data.DataNoticeInfo;
import solleza.freechartbridge.ChartSeries;
import solleza.misc.TimeIndex;
import solleza.settings.ChartSettings;
import solleza.twsdata.SeriesDataLoader;

import jalrotor.AccountSelectionListener;
import jalrotor.def.AccountSpec;
import jalrotor.position.PositionSnapshot;

import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.MarketRecordListener;
import jclient.record.RecordListener;

import talrenex.CutoffFilter;
import talrenex.ExecutionRecord;
import talrenex.PositionState;
import talrenex.calc.CalcMode;

import cybezo.data.series.SeriesItems;

import jutils.ArrayUtils;
import jutils.Task;
import jutils.TradingTime;

public class PnlDataLoader implements SeriesDataLoader {
   private final ChartDataProvider connection;
   /**
    * Receives market data for the contract; getContractRequest passes it to the snapshot call, and
    * processData registers it with the contract when the snapshot is not valid.
    */
   private final MarketRecordListener contractListener = new ChartMessageHandler(this);
   /**
    * Registered with the session's account selection in the constructor (outside debug mode) and
    * removed in unsubscribe.
    */
   private final AccountSelectionListener accountListener = new AccountListener(this);
   /**
    * Supplies the times that become the dates of the P&L points; set by processData.
    */
   private TimeIndex pnlCalculator;
   private SeriesItems series;
   private Contract2 contract;
   /**
    * Rebuilt for the current account and contract on each calculatePnl; its executions and its
    * daily-PnL support drive the series and its notice.
    */
   private PositionState pnlCalc;
   private String account;
   /**
    * True when the current load is a refresh; refreshIfReady queues a RefreshTask only while it is
    * set.
    */
   private boolean loading;

   private static ClientApp getSession() {
      return ClientApp.getInstance();
   }

   protected OrderDetails getContractRequest() {
      return this.contract.getMarketData().getSnapshot((RecordListener)this.contractListener);
   }

   public PnlDataLoader(ChartDataProvider connection) {
      this.connection = connection;
      // Starts from the session's selected account and falls back to the default account when that
      // one is empty.
      this.account = getSession().getSelectedAccount();
      if (!ChartContext.debugMode) {
         if (ArrayUtils.isEmpty(this.account)) {
            this.account = getSession().getDefaultAccount();
         }

         getSession().getAccountSelection().addListener(this.accountListener);
      }
   }

   private void refreshIfReady() {
      if (this.loading) {
         ArrayUtils.runLater(new RefreshTask(this));
      }
   }

   @Override
   public void load(TimeIndex source, ChartSeries chartSeries, boolean refresh) {
      boolean mode = ChartContext.debugMode;
      if (!mode) {
         if (!refresh) {
            this.processData(source, chartSeries, refresh);
            return;
         }

         (new Task(new ApplySettingsTask(this, source, chartSeries, refresh), "CalculatePnL")).start();
      }

      if (!mode) {
         return;
      }

      this.processData(source, chartSeries, refresh);
   }

   private void processData(TimeIndex source, ChartSeries chartSeries, boolean refresh) {
      boolean mode = ChartContext.debugMode;
      // Only PNL requests that come with a time source are handled; any other request reaches the
      // error log at the end.
      if (source != null && ChartSettings.PNL == chartSeries.getRequest().getDataType()) {
         this.pnlCalculator = source;
         this.series = (SeriesItems)chartSeries;
         this.contract = chartSeries.getRequest().getContract(getSession());
         this.loading = refresh;
         // With a valid snapshot, the P&L is computed now and a pending refresh is queued;
         // otherwise only the contract listener is registered and no point is computed yet.
         if (!mode && this.getContractRequest().isValid()) {
            this.calculatePnl();
            this.refreshIfReady();
            return;
         }

         this.contract.addListener(this.contractListener, 100);
         if (!mode) {
            return;
         }
      }

      ArrayUtils.logError("don't know how to process data " + chartSeries.getRequest().getDataType());
   }

   public void unsubscribe() {
      // The account listener is always removed; the contract listener is removed only when a
      // contract is set.
      getSession().getAccountSelection().removeListener(this.accountListener);
      if (!ChartContext.debugMode && Contract2.isEmpty(this.contract)) {
         return;
      }

      this.contract.removeListener(this.contractListener);
   }

   private void setAccount(String account) {
      if (!ChartContext.debugMode) {
         // Selecting the same account again does nothing. A new account is stored and, once a
         // series exists, the reset is queued on the Swing thread.
         if (ArrayUtils.equal(this.account, account)) {
            return;
         }

         this.account = account;
      }

      if (this.series == null) {
         return;
      }

      SwingUtilities.invokeLater(new ResetTask(this));
   }

   private void calculatePnl() {
      boolean mode = ChartContext.debugMode;
      // The series is cleared first, so each run rebuilds it completely from the current account's
      // executions.
      this.series.clear();
      this.pnlCalc = getSession().getPositionService().createPosition(new AccountSpec(this.account), this.contract.getConId(), this.contract.getPayoffSpec());
      int count = this.pnlCalculator.size();
      CutoffFilter filter = new CutoffFilter(new AccountSpec(this.account), this.contract.getConId(), this.contract.getPayoffSpec(), false);
      OrderDetails request = this.getContractRequest();
      // The snapshot price goes into the position snapshot when the snapshot is valid; otherwise
      // Double.MAX_VALUE is passed.
      filter.setPosition(new PositionSnapshot(this.contract.getConId(), this.contract.getPayoffSpec(), this.pnlCalc.getOpenQuantity(), this.pnlCalc.getAverageCost(), request.isValid() ? request.getPrice() : Double.MAX_VALUE));
      filter.setContract(this.contract);
      // When the position has no daily P&L, the series carries the
      // DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT notice; otherwise any earlier notice is cleared.
      if (!mode && !this.pnlCalc.hasDailyPnl()) {
         this.series.setNotice(new DataNoticeInfo(Code.DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT));
      } else {
         this.series.setNotice((DataNoticeInfo)null);
      }

      List executions = this.pnlCalc.getExecutions();
      // next marks the first execution not yet fed, so executions are walked once in step with the
      // times. For example, with times 10, 20 and 30 and executions at 5, 15 and 25, one execution
      // is fed at each time and none twice.
      int next = 0;
      // Series events stay off while points are added and are turned back on after the loop.
      this.series.setEventsEnabled(false);

      for(int index = 0; index < count; ++index) {
         long time = this.pnlCalculator.getTime(index);
         double value = this.connection.getValueAt(time);
         TradingTime tradingTime = new TradingTime(time);
         if (mode) {
            return;
         }

         // A time outside trading hours adds no point and feeds no executions; its executions are
         // fed at the next trading-hours time instead.
         if (!tradingTime.isTradingHours()) {
            continue;
         }

         // Feed the executions up to this point in time into the filter.
         for(int position = next; position < executions.size(); ++position) {
            ExecutionRecord execution = (ExecutionRecord)executions.get(position);
            if (execution.getTime() > time) {
               break;
            }

            next = position + 1;
            filter.addExecution(execution, null, true, false, null);
         }

         // A value of MAX_VALUE or zero adds no point, but the executions up to that time have
         // already been fed.
         if (value == Double.MAX_VALUE || value == 0.0D) {
            continue;
         }

         double pnl = filter.calculate(value, false, CalcMode.DEFAULT);
         // A MAX_VALUE result from the filter is plotted as 0.
         this.series.addValue(false, new Date(time), pnl == Double.MAX_VALUE ? 0.0D : pnl);
      }

      this.series.setEventsEnabled(true);
   }

   /** A load started as a refresh is done (or starts): refreshIfReady follows it. */
   void setRefreshing(boolean refreshing) {
      this.loading = refreshing;
   }

   /**
    * These static accessors give the package's helper classes access to this loader's private
    * fields and methods.
    */
   static PnlDataLoader getRefresher(PnlDataLoader loader) {
      return loader;
   }

   static void recalculate(PnlDataLoader loader) {
      loader.calculatePnl();
   }

   static void refreshPending(PnlDataLoader loader) {
      loader.refreshIfReady();
   }

   static MarketRecordListener getContractListener(PnlDataLoader loader) {
      return loader.contractListener;
   }

   static Contract2 getContract(PnlDataLoader loader) {
      return loader.contract;
   }

   static void setAccountOf(PnlDataLoader loader, String account) {
      loader.setAccount(account);
   }

   static ChartDataProvider getConnection(PnlDataLoader loader) {
      return loader.connection;
   }

   static void loadData(PnlDataLoader loader, TimeIndex source, ChartSeries chartSeries, boolean refresh) {
      loader.processData(source, chartSeries, refresh);
   }

   static SeriesItems getSeries(PnlDataLoader loader) {
      return loader.series;
   }
}
