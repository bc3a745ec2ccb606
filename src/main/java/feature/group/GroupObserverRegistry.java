/*
 * Holds the observers of window groups and delivers group events to them, one pending event per
 * group. scheduleEvent stores an event under its group, replacing any not yet sent, and schedules
 * the TaskQueue, whose task ObserverNotifier walks the pending events, calls notifyObservers for
 * each and then clears them. Each delivery picks at most one GroupEventHandler, hands it the event
 * with a PendingNotification built from a snapshot of the observers, and tells the event's
 * delivery listener. lastHolder keeps the contract last handed out, so the same contract object is
 * not handed to a handler twice in a row.
 */
package feature.group;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;

import belvalio.WindowGroup;
import belvalio.chart.ChartSource;

import jutils.ArrayUtils;

import trader.common.quote.QuoteContract;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.TaskQueue;

class GroupObserverRegistry {
   private static final int NOTIFY_DELAY_MS = 200;
   /**
    * Keyed by group in a concurrent map, so a newer event for a group overwrites an older one
    * still waiting; ObserverNotifier reads and clears it.
    */
   private final Map<WindowGroup, GroupEvent> groupEvents = new ConcurrentHashMap<>();
   /**
    * Compared by reference in dispatchToObserver; a handler is only called when the contract
    * object differs from this one.
    */
   private Contract2 lastHolder;
   private final TaskQueue notifier;
   private final Set<GroupObserver> observers;
   /**
    * Loses an observer's source when that observer is removed; ObserverNotifier resets it before
    * each run and stops at an event whose source it blocks.
    */
   private final SourceFilter filter;

   private GroupObserverRegistry() {
      // The constant and an ObserverNotifier for this registry are handed to TaskQueue.create;
      // scheduleEvent and flushNotifications act on this queue.
      this.notifier = TaskQueue.create(NOTIFY_DELAY_MS, new ObserverNotifier(this));
      this.observers = new HashSet<>();
      this.filter = new SourceFilter(null);
   }

   /**
    * Returns true only for an observer not yet registered; a repeat add logs a warning and returns
    * false, leaving the set as it was.
    */
   boolean addObserver(GroupObserver observer) {
      boolean added = this.observers.add(observer);
      if (GroupWindow.forceChecks) {
         return added;
      } else if (added) {
         return true;
      } else {
         ArrayUtils.logWarning("Duplicate observer");
         return false;
      }
   }

   public void flushNotifications() {
      boolean gt = GroupWindow.forceChecks;
      TaskQueue queue = this.notifier;
      if (!gt) {
         if (queue == null) {
            return;
         }

         queue = this.notifier;
      }

      queue.flush();
   }

   /**
    * An unknown observer is only logged; its source is removed from the filter in either case.
    */
   void removeObserver(GroupObserver observer) {
      boolean gt = GroupWindow.forceChecks;
      Set<GroupObserver> registered = this.observers;
      if (!gt) {
         if (!registered.remove(observer)) {
            ArrayUtils.logWarning("Unknown observer {" + observer + "}");
         }

         this.filter.remove(observer.getSource());
      }
   }

   /**
    * Replaces any pending event of the same group before scheduling, so quick successive
    * selections in one group deliver only the latest.
    */
   void scheduleEvent(GroupEvent e) {
      this.groupEvents.put(e.getWindowGroup(), e);
      this.notifier.schedule();
   }

   void notifyObservers(GroupEvent e) {
      boolean gt = GroupWindow.forceChecks;
      Contract2 quote = this.resolveHolder(e);
      ChartSource freq = e.getChartSource();
      // A copy, so the dispatch can take the chosen handler out of it without touching the
      // registered set; the PendingNotification gets this same copy.
      HashSet<GroupObserver> obs = new HashSet<>(this.observers);
      PendingNotification runnable = new PendingNotification(this, e, obs, quote, freq);
      this.dispatchToObserver(e, quote, obs, runnable);
      if (DebugFlags.active) {
         GroupWindow.forceChecks = !gt;
      }
   }

   /**
    * True only for a ChartGroupObserver whose acceptsChart accepts the given chart source; reached
    * from outside the class through matches.
    */
   private static boolean isMatching(GroupObserver observer, ChartSource freq) {
      boolean gt = GroupWindow.forceChecks;
      boolean matching = observer instanceof ChartGroupObserver;
      if (!gt) {
         if (!matching) {
            return false;
         }

         matching = ((ChartGroupObserver)observer).acceptsChart(freq);
      }

      return matching ? true : false;
   }

   // the first handler of the event's group from another source that accepts the contract gets the event
   private void dispatchToObserver(GroupEvent groupEvent, Contract2 contract, Set<GroupObserver> observers, CompletionCallback gdt) {
      boolean gt = GroupWindow.forceChecks;
      GroupEventHandler o = null;

      // HashSet order is unspecified, so when several observers qualify, which one becomes the
      // handler is not fixed.
      for (GroupObserver v1 : observers) {
         if (!gt) {
            // Groups and sources are compared by reference.
            if (v1.getWindowGroup() != groupEvent.getWindowGroup()) {
               continue;
            }
         }

         if (!gt) {
            if (v1.getSource() == groupEvent.getSource()) {
               continue;
            }
         }

         boolean accepted = v1.accepts(contract);
         if (!gt) {
            if (!accepted) {
               continue;
            }

            accepted = v1 instanceof GroupEventHandler;
         }

         if (!accepted) {
            continue;
         }

         o = (GroupEventHandler)v1;
         observers.remove(o); // the callback hands the event on to the others
         break;
      }

      if (o != null) {
         if (!gt) {
            // For the same contract object as last time, neither handleEvent nor the callback
            // runs, though the delivery listener below is still told.
            if (this.lastHolder != contract) {
               this.lastHolder = contract;
               o.handleEvent(groupEvent, gdt);
            }
         } else {
            this.lastHolder = contract;
            o.handleEvent(groupEvent, gdt);
         }

         DeliveryListener listener = groupEvent.getDeliveryListener();
         if (!gt) {
            if (listener == null) {
               return;
            }
         }

         listener.delivered(groupEvent, Arrays.asList(new GroupObserver[]{o}));
      } else {
         // No handler qualified, so the callback is completed directly.
         gdt.onOK();
      }
   }

   /**
    * Empty contracts and QuoteContract instances both resolve to Contract2.EMPTY; any other
    * contract passes through unchanged.
    */
   private Contract2 resolveHolder(GroupEvent e) {
      boolean gt = GroupWindow.forceChecks;
      Contract2 quote = e.getContract();
      if (!gt) {
         if (!Contract2.isEmpty(quote)) {
            if (gt) {
               return e.getContract();
            }

            if (!(e.getContract() instanceof QuoteContract)) {
               return e.getContract();
            }
         }

         quote = Contract2.EMPTY;
      }

      return quote;
   }

   /**
    * The argument is ignored; WindowGroupManager passes null.
    */
   GroupObserverRegistry(WindowCloseWatcher unused) {
      this();
   }

   /**
    * Package accessors; ObserverNotifier reads the event map and the filter through them, and
    * setLastHolder returns the value it stores.
    */
   static Map getGroupEvents(GroupObserverRegistry registry) {
      return registry.groupEvents;
   }

   static Contract2 setLastHolder(GroupObserverRegistry registry, Contract2 holder) {
      return registry.lastHolder = holder;
   }

   static boolean matches(GroupObserver observer, ChartSource source) {
      return isMatching(observer, source);
   }

   static SourceFilter getFilter(GroupObserverRegistry registry) {
      return registry.filter;
   }
}
