package trader.permticket.embed;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * Re-checks the presets panel's enabled state on one kind of wintab event.
 */
class StateChangeListener implements WintabStatusListener {
  final PermTicketButtonPanel owner;

  StateChangeListener(PermTicketButtonPanel panel) {
    owner = panel;
  }

  @Override
  public void onStatusChange(WintabStatus status) {
    // The status must be a PersistentOrderTicketEvent; only mapped kind 1 reacts, and other kinds are
    // ignored.
    switch (ContractEventOrdinalMap.ordinalMap[((PersistentOrderTicketEvent) status).getType().ordinal()]) {
      case 1:
        PermTicketButtonPanel.updateEnabledFor(owner);
        return;
    }
  }
}
