/*
 * Routes selections to window groups. A selection whose first primary state is a GroupEvent for a
 * real group records that event's contract as the group's holder and is scheduled through
 * GroupObserverRegistry, with composite contracts replaced by their base contract. Observers are
 * registered with both the registry and WindowGroupEvents, and showing a window or first
 * registering an observer drops the holder recorded for its group.
 */
package feature.group;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import iserver.ServerSession;

import jclient.CompositeContract;
import jclient.Contract2;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionState;

import belvalio.WindowGroup;

public class WindowGroupManager implements SelectionListener {
   private static WindowGroupManager instance;
   private final GroupObserverRegistry observerRegistry = new GroupObserverRegistry(null);
   private final WindowGroupEvents groupEvents = new WindowGroupEvents();
   /**
    * Group to the contract of the last selection in that group; null before any selection or once
    * removed.
    */
   private final Map<WindowGroup, Contract2> groupByWindow = Collections.synchronizedMap(new HashMap<>());

   public static WindowGroupManager getInstance() {
      // A manager held by the server session takes precedence; the local instance is only created
      // and used when the session has none.
      WindowGroupManager result = ServerSession.getInstance().getWindowGroupManager();
      if (result != null) {
         return result;
      } else {
         if (instance == null) {
            instance = new WindowGroupManager();
         }

         return instance;
      }
   }

   public Contract2 getHolderOf(WindowGroup groupTag) {
      return this.groupByWindow.get(groupTag);
   }

   private void removeGroup(WindowGroup old) {
      this.groupByWindow.remove(old);
   }

   @Override
   public void onSelection(SelectionContext context) {
      this.selectionChanged(context);
   }

   /** Announces a selection to the windows of its group, as selectionChanged does. */
   public void broadcast(SelectionContext context) {
      this.selectionChanged(context);
   }

   @Override
   public void selectionChanged(SelectionContext context) {
      boolean gt = GroupWindow.forceChecks;
      // Only the first primary state counts; an empty selection, or one whose first state is not a
      // GroupEvent, is ignored.
      SelectionState[] states = context.getPrimary();
      int count = states.length;
      if (!gt) {
         if (count == 0) {
            return;
         }

         count = states[0] instanceof GroupEvent ? 1 : 0;
      }

      if (count == 0) {
         return;
      }

      GroupEvent event = (GroupEvent)states[0];
      WindowGroup grp = event.getWindowGroup();
      WindowGroup ignored = WindowGroup.GROUP_NONE;
      if (!gt) {
         // Selections in GROUP_NONE and GROUP_UNKNOWN are neither recorded nor scheduled.
         if (grp == ignored) {
            return;
         }

         grp = event.getWindowGroup();
         ignored = WindowGroup.GROUP_UNKNOWN;
      }

      if (grp == ignored) {
         return;
      }

      // The holder recorded is the event's own contract, even when adjustEvent passes a
      // composite's base contract on.
      this.groupByWindow.put(event.getWindowGroup(), event.getContract());
      this.observerRegistry.scheduleEvent(this.adjustEvent(event));
   }

   public void registerObserver(GroupObserver window) {
      boolean added = this.observerRegistry.addObserver(window);
      if (!GroupWindow.forceChecks) {
         if (added) {
            this.removeGroup(window.getWindowGroup());
         }

         // A WindowGroupObserver is handed to groupEvents whether or not the registry add
         // succeeded; the holder of its group is dropped only on a first add.
         added = window instanceof WindowGroupObserver;
      }

      if (added) {
         this.groupEvents.addObserver((WindowGroupObserver)window);
      }
   }

   public void unregisterObserver(GroupObserver window) {
      boolean gt = GroupWindow.forceChecks;
      if (!gt) {
         this.observerRegistry.removeObserver(window);
         if (!(window instanceof WindowGroupObserver)) {
            return;
         }
      }

      this.groupEvents.removeObserver((WindowGroupObserver)window);
   }

   public void clearAll() {
      // Pending notifications are flushed before groupEvents is cleared.
      this.observerRegistry.flushNotifications();
      this.groupEvents.clear();
   }

   public void onWindowShown(GroupWindow w) {
      this.removeGroup(w.getWindowGroup());
      this.groupEvents.onWindowGroupEvent();
   }

   public void watchWindow(GroupWindow win) {
      win.addWindowListener(new WindowCloseWatcher(this, win));
   }

   // composite contracts are passed on as their base contract
   private GroupEvent adjustEvent(GroupEvent act) {
      boolean gt = GroupWindow.forceChecks;
      if (!gt) {
         if (!Contract2.isEmpty(act.getContract())) {
            if (act.getContract().isComposite()) {
               // The rebuilt event keeps symbol, exchange, security type, group, source and
               // timestamp, passes null in the sixth position, and gets the original attributes
               // and delivery listener.
               GroupEvent adjusted = new GroupEvent(((CompositeContract)act.getContract()).getBaseContract(), act.getSymbol(),
                     act.getExchange(), act.getSecurityType(), act.getWindowGroup(), null, act.getSource(), act.getTimestamp());
               adjusted.setAttributes(act.getAttributes());
               adjusted.setDeliveryListener(act.getDeliveryListener());
               return adjusted;
            }
         }
      }

      return act;
   }

   static WindowGroupEvents groupEventsOf(WindowGroupManager manager) {
      return manager.groupEvents;
   }
}
