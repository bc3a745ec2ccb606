/*
 * Task run by the registry's TaskQueue: resets the source filter, hands each pending group event
 * to notifyObservers and then clears all pending events.
 */
package feature.group;

import java.util.Iterator;
import java.util.Map;

class ObserverNotifier implements Runnable {
   final GroupObserverRegistry registry;

   ObserverNotifier(GroupObserverRegistry registry) {
      this.registry = registry;
   }

   @Override
   public void run() {
      boolean gt = GroupWindow.forceChecks;
      Map groupEvents = GroupObserverRegistry.getGroupEvents(this.registry);
      if (!gt) {
         if (groupEvents.size() <= 0) {
            return;
         }

         SourceFilter.reset(GroupObserverRegistry.getFilter(this.registry));
         groupEvents = GroupObserverRegistry.getGroupEvents(this.registry);
      }

      Iterator events = groupEvents.values().iterator();

      while (events.hasNext()) {
         GroupEvent e = (GroupEvent)events.next();
         if (!gt) {
            // A blocked source ends the run at once; this event and the rest stay pending, because
            // the map is not cleared on this path.
            if (SourceFilter.isBlocked(GroupObserverRegistry.getFilter(this.registry), e.getSource())) {
               return;
            }
         }

         this.registry.notifyObservers(e);
         if (gt) {
            break;
         }
      }

      groupEvents.clear();
   }
}
