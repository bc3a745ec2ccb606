/*
 * Runs on the Swing event thread, where QuoteCallback posts it, and passes cost and proceeds to
 * the HedgeAdjuster of that callback.
 */
package trader.option.combo;

/**
 * The delivery task to notify owner of coming values from combo request.
 */
class ValueDeliveryTask
  implements Runnable
{
  final double first;
  final double second;
  final QuoteCallback owner;

  ValueDeliveryTask(QuoteCallback qu, double price1, double price2)
  {
    this.owner = qu;
    this.first = price1;
    this.second = price2;
  }

  @Override
  public void run()
  {
    HedgeAdjuster hedgeAdjuster = (HedgeAdjuster)QuoteCallback.getOwnerRef(this.owner).get();
    if (hedgeAdjuster == null) return;

    // Checked again here because the adjuster may have started a newer request after these values
    // were posted.
    if (HedgeAdjuster.getPendingOrder(hedgeAdjuster) != this.owner) return;

    hedgeAdjuster.adjustHedge(this.first, this.second);
  }
}
