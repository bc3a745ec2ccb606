package trader.permticket.embed;

import veldaren.wintab.WintabStatus;

/**
 * Re-checks the presets panel's enabled state on one kind of wintab event.
 */
class StateChangeListener implements WintabEventListener {
  final PermTicketButtonPanel owner;

  StateChangeListener(PermTicketButtonPanel panel) {
    owner = panel;
  }

  @Override
  public void onEvent(WintabStatus status) {
    // The status must be an EmbedWintabEvent; only mapped kind 1 reacts, and other kinds are
    // ignored.
    switch (ContractEventOrdinalMap.ordinalMap[((EmbedWintabEvent) status).getKind().ordinal()]) {
      case 1:
        PermTicketButtonPanel.updateEnabledFor(owner);
        return;
    }
  }
}
