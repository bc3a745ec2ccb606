/*
 * Passes each navigation event unchanged to TapeNavigationPanel.onNavigationEvent; while
 * registered with the navigation, it keeps that panel reachable.
 */
package feature.tape.ui;

import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

/**
 * Relays the tape's navigation events to the navigation buttons panel.
 */
class TapeNavListener implements NavigationListener
{
    final TapeNavigationPanel owner;

    TapeNavListener( TapeNavigationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onNavigationEvent( NavigationEvent event) {
        owner.onNavigationEvent( event);
    }
}
