/*
 * Relays store callbacks to the navigator. A changed min-tick rule is cached and announced first,
 * and every results, gap or update callback ends with the navigator firing its navigation-rules,
 * interval and status events.
 */
package feature.pricehistory.navigation;

import feature.tape.navigation.TapeNavigationEvent$EventType;

import jmarketrules.FilterOptions;

import jutils.ArrayUtils;

final class PriceHistoryListener {

   private final PriceHistoryNavigator navigator;

   PriceHistoryListener(PriceHistoryNavigator navigator) {
      this.navigator = navigator;
   }

   public void onResultsAvailable() {
      FilterOptions rule = this.navigator.state.getMinTickRule();
      if (rule != null) {
         // The rule event fires only when the store's rule differs from the cached one. A null
         // rule from the store leaves the cached rule as it is.
         if (!ArrayUtils.equal(this.navigator.minTickRule, rule)) {
            this.navigator.minTickRule = rule;
            this.navigator.fireEvent(TapeNavigationEvent$EventType.TICKER_MINTICK_RULE);
         }
      }

      this.navigator.fireAllEvents();
   }

   public void onGap() {
      this.navigator.fireAllEvents();
   }

   public void onResultsUpdated() {
      this.navigator.fireAllEvents();
   }
}
