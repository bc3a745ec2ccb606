/*
 * Passes every navigation event, unchanged, to the table model's onNavigationEvent, so the model
 * subscribes through this separate object.
 */
package feature.tape.data;

import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

/**
 * Relays the tape's navigation events to the table model.
 */
class NavigationEventListener implements NavigationListener {

  final TapeTableModel owner;

  NavigationEventListener(TapeTableModel owner) {
    this.owner = owner;
  }

  @Override
  public void onNavigationEvent(NavigationEvent event) {
    owner.onNavigationEvent(event);
  }
}
