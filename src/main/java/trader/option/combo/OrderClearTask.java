/*
 * Runnable that clears the given order from the combo through PeriodPresets.clearOrder when run,
 * so the clearing can be posted for later.
 */
package trader.option.combo;

import jclient.SelectionModel;

/**
 * Clear order task to combo.
 */
class OrderClearTask
  implements Runnable
{
  final SelectionModel order;
  final PeriodPresets combo;

  OrderClearTask(PeriodPresets combo, SelectionModel order)
  {
    this.combo = combo;
    this.order = order;
  }

  @Override
  public void run()
  {
    PeriodPresets.clearOrder(this.combo, this.order);
  }
}
