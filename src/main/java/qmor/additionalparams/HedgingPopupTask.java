/*
 * Adds the table's inline hedging panel to the given parent, records it as the table's panel and
 * lays the table out again. The panel is read from the table only when the task runs, so a panel
 * cleared before then leaves nothing to show.
 */
package qmor.additionalparams;

import java.awt.Container;

import feature.hedging.inline.HedgingInlinePanel;

/**
 * Shows the table's inline panel in the table's parent and lays the table out again; a panel
 * hidden or destroyed before the task runs is not shown.
 */
class HedgingPopupTask implements Runnable {
  final OrderTable owner;
  final Container parent;

  HedgingPopupTask(OrderTable owner, Container parent) {
    this.owner = owner;
    this.parent = parent;
  }

  @Override
  public void run() {
    // A null here means the panel was hidden or destroyed after the task was queued.
    HedgingInlinePanel popup = OrderTable.hedgingPopupOf(owner);
    if (popup == null) {
      return;
    }
    // Added before it is recorded and laid out, so the layout update already sees the panel in the
    // parent.
    parent.add(popup);
    OrderTable.setHedgingPanelOf(owner, popup);
    OrderTable.updateLayoutOf(owner);
  }
}
