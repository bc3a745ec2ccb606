/*
 * Holds an inline hedging panel and destroys it when run, so the destroy happens after the code
 * that queued it has finished.
 */
package qmor.additionalparams;

import feature.hedging.inline.HedgingInlinePanel;

/**
 * Destroys the inline panel the table dropped, after the table's own teardown.
 */
class HedgingDestroyTask implements Runnable {
  final OrderTable owner;
  final HedgingInlinePanel popup;

  HedgingDestroyTask(OrderTable owner, HedgingInlinePanel popup) {
    this.owner = owner;
    this.popup = popup;
  }

  @Override
  public void run() {
    // The panel destroyed is the one captured at construction, not whatever panel the table holds
    // when the task runs.
    popup.destroy();
  }
}
