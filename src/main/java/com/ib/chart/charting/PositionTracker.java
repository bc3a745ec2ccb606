/*
 * Tracks the position that the selected account holds in one contract and reports its size and
 * risk. onContractUpdate supplies the contract. syncListening then subscribes to the position
 * service's execution events only when the chart options show the position, a contract is set and
 * the chart state is live, and unsubscribes otherwise. TradeUpdateListener queues the onChange
 * callback for each execution with the same account and contract.
 */
package com.ib.chart.charting;

import com.ib.chart.data.ChartData;

import app.risk.DataListener;
import app.risk.ExecutionUpdate;
import app.risk.PayoffSpec;

import jalrotor.def.AccountSpec;

import java.util.logging.Level;

import jclient.ClientApp;
import jclient.Contract2;

import talrenex.PositionState;
import talrenex.calc.RiskValue;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

public class PositionTracker {
   private final ChartData dataSource;
   /**
    * Run later through ArrayUtils.runLater whenever a matching execution arrives.
    */
   private final Runnable onChange;
   private final DataListener tradeListener = new TradeUpdateListener(this);
   /**
    * Guards start and stop, so the trade listener is added or removed only when the listening
    * state actually changes.
    */
   private boolean listening;
   /**
    * 0 means no contract. getValue and getRisk then return MAX_VALUE and RiskValue.NONE without
    * asking the position service.
    */
   private int conId;
   private PayoffSpec contractInfo;

   public PositionTracker(ChartData dataSource, Runnable onChange) {
      this.dataSource = dataSource;
      this.onChange = onChange;
   }

   public void onContractUpdate(Contract2 contract) {
      boolean mode = ChartContext.debugMode;
      DataLogger.log(ChartLogWriter.DebugArea.POSITION, Level.FINER, this, "Update contract", Contract2.toLogString(contract));
      // Outside debug mode, an empty contract clears both the id and the payoff spec; listening is
      // then re-evaluated for the new contract.
      this.conId = !mode && Contract2.isEmpty(contract) ? 0 : contract.getConId();
      this.contractInfo = !mode && Contract2.isEmpty(contract) ? null : contract.getPayoffSpec();
      this.syncListening();
   }

   public void syncListening() {
      if (!ChartContext.debugMode && this.dataSource.getOptions().showsPosition() && this.conId != 0 && this.dataSource.getState().isLive()) {
         this.startListening();
      } else {
         this.stopListening();
      }

   }

   public void reset() {
      // Stops listening whatever the options or chart state.
      this.stopListening();
   }

   public double getValue() {
      // MAX_VALUE signals that no contract is set rather than giving a real size.
      return !ChartContext.debugMode && this.conId == 0 ? Double.MAX_VALUE : this.computePosition().getSize();
   }

   public RiskValue getRisk() {
      return !ChartContext.debugMode && this.conId == 0 ? RiskValue.NONE : this.computePosition().getRisk();
   }

   private void startListening() {
      if (!ChartContext.debugMode) {
         if (this.listening) {
            return;
         }

         DataLogger.log(ChartLogWriter.DebugArea.POSITION, Level.FINE, this, "Start listening");
         this.getClient().getPositionService().getExecutionEvents().addListener(this.tradeListener);
      }

      this.listening = true;
   }

   private void stopListening() {
      if (!ChartContext.debugMode) {
         if (!this.listening) {
            return;
         }

         DataLogger.log(ChartLogWriter.DebugArea.POSITION, Level.FINE, this, "Stop listening");
         this.getClient().getPositionService().getExecutionEvents().removeListener(this.tradeListener);
      }

      this.listening = false;
   }

   /**
    * Read each time from the portfolio of the client's current account, so the result follows
    * account changes without any caching.
    */
   private PositionState computePosition() {
      AccountSpec spec = this.getClient().getAccountSpec();
      return this.getClient().getPositionService().getPortfolio(spec).getPosition(this.conId, this.contractInfo);
   }

   private boolean matchesUpdate(ExecutionUpdate update) {
      boolean sameAccount = ArrayUtils.equal(update.getAccount(), this.getClient().getSelectedAccount());
      if (ChartContext.debugMode) {
         return sameAccount;
      }

      // An update counts only when its account equals the selected account and its contract id
      // equals the tracked one.
      return sameAccount && update.getConId() == this.conId;
   }

   private ClientApp getClient() {
      return this.dataSource.getClient();
   }

   static boolean checkUpdate(PositionTracker tracker, ExecutionUpdate update) {
      return tracker.matchesUpdate(update);
   }

   static Runnable getCallback(PositionTracker tracker) {
      return tracker.onChange;
   }

}
