/*
 * Navigation listener that reacts only to FILTER_STATE events by asking its tab to lay itself out
 * again; it ignores every other event type.
 */
package feature.tape;

import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

/**
 * A change of the tape's filter changes what the tab shows in its title area: the tab lays it out
 * again.
 */
class FilterStateListener implements NavigationListener {

    final TimeSalesTab2 tab;

    FilterStateListener(TimeSalesTab2 tab) {
        this.tab = tab;
    }

    @Override
    public void onNavigationEvent(NavigationEvent event) {
        switch (event.getType()) {
            case FILTER_STATE:
                // The static helper takes the tab explicitly, so this listener keeps no state
                // besides the tab.
                TimeSalesTab2.refreshLayoutOf(tab);
                break;
            default:
                break;
        }
    }
}
