/*
 * Passes each navigation event unchanged to TimeSalesPanel.onNavigationEvent, on whichever thread
 * it was fired; while registered, it keeps the panel reachable.
 */
package feature.tape.ui;

import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

/**
 * Relays the tape's navigation events to the panel.
 */
class PanelNavigationListener implements NavigationListener
{
    final TimeSalesPanel owner;

    PanelNavigationListener( TimeSalesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onNavigationEvent( NavigationEvent event) {
        owner.onNavigationEvent( event);
    }
}
