/*
 * Keeps the navigation state of a price-history tape for one contract (end time, anchor, offset,
 * interval, direction) and hands loads and moves to a PriceHistoryStore. Navigation requests pass
 * contract-validity and price-data checks and a 500 ms debounce before the store is asked to move
 * or reload at the current trading time. Listeners are not called directly: fireEvent queues an
 * EventTask through ArrayUtils.invokeLater. A time set while the contract cannot load is kept as
 * pending and replayed on the next contract change if the end time is non-zero.
 */
package feature.pricehistory.navigation;

import feature.mdbuttons.DataSource;
import solleza.xml.Bar;
import solleza.xml.Gap;
import feature.tape.TapeDirection;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.TapeNavigationEvent$EventType;

import solleza.data.TapeFilterActionType;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JFrame;

import jclient.Contract2;
import trader.common.ContractSource;
import jclient.record.CalendarPanel;
import jclient.record.MarketDataUnit;

import cybezo.data.LabeledColor;

import jmarketrules.FilterOptions;

import belvalio.chart.TapeFilterState;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.ArrayUtils;
import jutils.TradingTime;

import trader.common.ScannerTabPanel;
import trader.common.tag.LabelKeys;

import obtator.jutils.AppLogger;
import obtator.trader.common.DialogCallback;

public class PriceHistoryNavigator implements ScannerTabPanel, ContractSource, DialogCallback {

   private static final int DEBOUNCE_MILLIS = 500;
   private static final long ZERO = (long) 0;
   public static int testMode;
   /**
    * Package-visible so PriceHistoryListener can read the store's min-tick rule.
    */
   final PriceHistoryStore state;
   private final PriceHistoryListener listener;
   private final TapeFilterController executor;
   /**
    * The copy-on-write set lets listeners be added or removed while a dispatch iterates it, and a
    * listener registered twice is held once.
    */
   private final Set<NavigationListener> listeners;
   private Contract2 contract;
   /**
    * The last rule announced. setContract resets it to null, so the first rule for the new
    * contract always differs and is announced.
    */
   FilterOptions minTickRule;
   private int interval;
   private long endTime;
   /**
    * Set only by onTimeSet, and zeroed by every forward, backward or reset-to-now move.
    */
   private long anchorTime; // where was the endTime set
   private long offset;
   /**
    * Millis of the last accepted navigate call. A call must come more than 500 ms later to be
    * accepted.
    */
   private long lastNavigationTime; // debounce
   /**
    * Raised by onTimeSet when it could not load because the contract was invalid or had no price
    * data. Cleared once setContract replays the time.
    */
   private boolean pendingUpdate;
   private TapeDirection direction = TapeDirection.TOP_TO_BOTTOM;


   @Override
   public Contract2 getContract() {
      return this.contract;
   }

   /** The price rules of the contract the answers brought, by rule id. */
   public jmarketrules.MarketRuleSet getMarketRules() {
      return this.state.getMarketRules();
   }

   public FilterOptions getMinTickRule() {
      return this.minTickRule;
   }

   public TapeDirection getDirection() {
      return this.direction;
   }

   public int getInterval() {
      return this.interval;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public LabeledColor getData() {
      return this.state.getData();
   }

   public long getOffset() {
      return this.offset;
   }

   public boolean isAnchorAfter(long tapeTime) {
      // The three-way compare gives 0 only on equality, so this returns true just when anchorTime
      // equals tapeTime.
      int res = this.anchorTime < tapeTime ? -1 : (this.anchorTime == tapeTime ? 0 : 1);
      return res == 0;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public void setOffset(long offset) {
      this.offset = offset;
   }

   public PriceHistoryNavigator() {
      // The listener must exist before the store is built, because the store's constructor
      // receives it; reversing these lines would pass null.
      this.listeners = new CopyOnWriteArraySet();
      this.listener = new PriceHistoryListener(this);
      this.executor = new TapeFilterController(this);
      this.state = new PriceHistoryStore(this, this.listener);
   }

   public void setDataSource(DataSource dataSource, CalendarPanel calendarPanel) {
      this.state.setDataSource(dataSource, calendarPanel);
   }

   public void setInterval(int interval) {
      if (this.interval == interval) {
         return;
      }
      this.interval = interval;
      // The bar count is read before the store switches interval. If it was empty, a jump to the
      // top follows the interval event.
      boolean noBars = (this.state.getBarCount() == 0);

      this.state.setInterval(this.interval);
      this.fireEvent(TapeNavigationEvent$EventType.TAPE_INTERVAL);
      if (noBars) {
         this.navigate(NavigationDirection.TO_THE_TOP);
      }

   }

   public void setContract(Contract2 contract) {
      if (!Contract2.isSame(this.contract, contract)) {
         this.contract = contract;
         this.minTickRule = null;
         this.state.setContract(contract);
         // Any non-zero end time counts as a set time that can be replayed. An end time of 0 means
         // none was set.
         int cmp = this.endTime < ZERO ? -1 : (this.endTime == ZERO ? 0 : 1);
         boolean hasNewSubscr = cmp != 0;
         // a time set while no price data was available is applied now
         if (this.pendingUpdate && hasNewSubscr) {
            this.onTimeSet(this.endTime);
            this.pendingUpdate = false;
         } else {
            // Without a pending time, bars reported by the store after the switch trigger a jump
            // to the top. That jump is itself subject to navigate's checks and debounce.
            int barsLoaded = this.state.getBarCount();
            if (barsLoaded > 0) {
               this.navigate(NavigationDirection.TO_THE_TOP);
            }

         }
      }
   }

   public void setDirection(TapeDirection direction) {
      if (this.direction == direction) {
         return;
      }
      this.direction = direction;
      // Two events go out in order: DIRECTION, then TAPE_INTERVAL.
      this.fireEvent(TapeNavigationEvent$EventType.DIRECTION);

      this.fireEvent(TapeNavigationEvent$EventType.TAPE_INTERVAL);
   }

   @Override
   public void destroy() {
      // Listeners are cleared before the store is destroyed, so any dispatchEvent after this finds
      // no one to notify.
      this.executor.reset();
      this.listeners.clear();
      this.state.destroy();
   }

   public List<Bar> getHistory(Contract2 contract) {
      // Returns null, not an empty list, when asked about a contract other than the current one.
      return !Contract2.isSame(this.contract, contract) ? null : this.state.getBars();
   }

   public Gap getSeries() {
      return this.state.getGap();
   }

   public long getLastBarTime() {
      List<Bar> bars = this.state.getBars();
      // A null or empty bar list yields 0. Otherwise the last bar's time is returned, e.g. bars at
      // 100, 200 and 300 give 300.
      if (bars == null) {
         return ZERO;
      } else {
         return bars.isEmpty() ? ZERO : bars.get(bars.size() - 1).getTime();
      }
   }

   public void onBarReceived(Bar bar) {
      // A received bar reloads the store at that bar's time.
      this.state.loadAt(bar.getTime());
   }

   public long getCurrentTime() {
      return this.state.getCurrentTime();
   }

   public void navigate(NavigationDirection direction) {
      if (!Contract2.isInvalid(this.contract)) {
         if (hasPriceData(this.contract)) {
            long now = System.currentTimeMillis();
            // Example: with the last accepted call at 10,000 ms, a call at 10,400 (delta 400) or
            // exactly 10,500 is dropped, while one at 10,501 is accepted. Calls rejected by the
            // contract checks above never update the timestamp.
            long delta = now - this.lastNavigationTime;
            if (delta > 500L) {
               this.lastNavigationTime = System.currentTimeMillis();
               switch (direction) {
                  case FORWARD:
                     this.navigateForward();
                     return;
                  case BACKWARD:
                     this.navigateBackward();
                     return;
                  case TO_THE_TOP:
                     // Going to the top clears the offset, then reloads at the current trading
                     // time.
                     this.offset = 0L;
                     this.resetToNow();
                     return;
                  default:
                     AppLogger.error("unknown direction");
                     return;
               }
            }
         }
      }
   }

   private void navigateBackward() {
      // The anchor is cleared even when the backward move is refused.
      this.anchorTime = ZERO;
      if (this.canNavigate(NavigationDirection.BACKWARD)) {
         this.state.navigateBackward();
         this.fireEvent(TapeNavigationEvent$EventType.NAVIGATION_RULES);
      }

   }

   private void navigateForward() {
      this.anchorTime = ZERO;
      if (this.canNavigate(NavigationDirection.FORWARD)) {
         this.state.navigateForward();
         this.fireEvent(TapeNavigationEvent$EventType.NAVIGATION_RULES);
      }

   }

   public void resetToNow() {
      this.anchorTime = ZERO;
      // The end time comes from trading time, not the wall clock; the store loads there and all
      // three standard events follow.
      this.endTime = TradingTime.now();
      this.state.loadAt(this.endTime);
      this.fireAllEvents();
   }

   public boolean canNavigate(NavigationDirection direction) {
      if (!Contract2.isInvalid(this.contract)) {
         if (hasPriceData(this.contract)) {
            // All three must hold: a valid contract, price data, and the store's own permission
            // for that direction.
            if (this.state.canNavigate(direction)) {
               return true;
            }
         }
      }

      return false;
   }

   public String getBlockReason(NavigationDirection direction) {
      String message = null;
      // A message is produced only for a blocked TO_THE_TOP. Other directions return null even
      // when blocked.
      if (direction == NavigationDirection.TO_THE_TOP && !this.canNavigate(direction)) {
         message = LabelKeys.TOP_NAVIGATION_BLOCKED.getText();
      }

      return message;
   }

   @Override
   public void onTimeSet(long time) { // anchor time
      long now = TradingTime.now();
      int cmp = time < now ? -1 : (time == now ? 0 : 1);
      // A time later than the current trading time is treated as a reset to now; an equal or
      // earlier time becomes both the end time and the anchor.
      if (cmp > 0) {
         this.resetToNow();
      } else {
         this.endTime = time;
         this.anchorTime = time;
         if (!Contract2.isInvalid(this.contract)) {
            if (hasPriceData(this.contract)) {
               this.state.loadAt(time);
               // The latest time is recorded only after the load is started at the requested time.
               this.state.setLatestTime(TradingTime.now());
               return;
            }
         }

         // The end time stays set, so setContract can replay it once a contract with price data
         // arrives.
         this.pendingUpdate = true;
      }
   }

   void fireAllEvents() {
      // Fixed order: navigation rules, interval, then status message.
      this.fireEvent(TapeNavigationEvent$EventType.NAVIGATION_RULES);
      this.fireEvent(TapeNavigationEvent$EventType.TAPE_INTERVAL);
      this.fireEvent(TapeNavigationEvent$EventType.STATUS_MESSAGE);
   }

   void onTodaysRowUpdated() {
      this.fireEvent(TapeNavigationEvent$EventType.TODAYS_ROW_UPDATED);
   }

   public void setFilter(TapeFilterActionType filterType, boolean selected) {
      this.executor.setFilter(filterType, selected);
   }

   public TapeFilterState getFilterState() {
      return this.executor.getFilterState();
   }

   public void addListener(NavigationListener navigationListener) {
      this.listeners.add(navigationListener);
   }

   public void removeListener(NavigationListener navigationListener) {
      this.listeners.remove(navigationListener);
   }

   public void fireEvent(TapeNavigationEvent$EventType eventType) {
      // Delivery is deferred: the event is wrapped in an EventTask handed to invokeLater, so
      // listeners run later rather than inside this call.
      ArrayUtils.invokeLater(new EventTask(this, eventType));
   }

   void dispatchEvent(TapeNavigationEvent$EventType eventType) {
      // One event object is built per dispatch and shared by every listener.
      NavigationEvent navigationEvent = new NavigationEvent(eventType);
      for (NavigationListener listener : this.listeners) {
         listener.onNavigationEvent(navigationEvent);
         if (testMode != 0) {
            break;
         }
      }
   }

   public void queryRange(long fromTime, long toTime, String comment, JFrame frame) {
      this.state.queryRange(fromTime, toTime, comment, frame);
   }

   public void refresh() {
      this.resetToNow();
      this.state.refresh();
   }

   /**
    * In normal mode (testMode 0), a contract has price data when its market-data units include
    * LAST_PRICE or its security info has quotes. This is the same order
    * PriceHistoryQueryDispatcher.getFilterSettings uses to pick trades or quotes.
    */
   public static final boolean hasPriceData(Contract2 contract) {
      boolean hasLast = contract.getMarketDataInfo().getUnits().includes(MarketDataUnit.LAST_PRICE);
      if (testMode == 0 && !hasLast) {
         hasLast = contract.getSecurityInfo().hasQuotes();
         if (testMode == 0 && !hasLast) {
            return false;
         }
      }

      return hasLast;
   }
}
