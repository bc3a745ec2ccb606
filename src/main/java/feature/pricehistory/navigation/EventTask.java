/*
 * A Runnable carrying one navigator and one event type, which calls dispatchEvent with them when
 * run. Both are set once, so the task delivers exactly the event it was made with, whenever it is
 * run.
 */
package feature.pricehistory.navigation;

import feature.tape.navigation.TapeNavigationEvent$EventType;

/**
 * Tells the navigator's listeners of the event, on the event thread.
 */
final class EventTask implements Runnable {

   final PriceHistoryNavigator navigator;
   final TapeNavigationEvent$EventType eventType;

   EventTask(PriceHistoryNavigator navigator, TapeNavigationEvent$EventType eventType) {
      this.navigator = navigator;
      this.eventType = eventType;
   }

   @Override
   public void run() {
      navigator.dispatchEvent(eventType);
   }
}
