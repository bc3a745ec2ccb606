/*
 * Runnable that assigns the given order to the combo through PeriodPresets.assignOrder when run,
 * so the assignment can be posted for later.
 */
package trader.option.combo;

import jclient.SelectionModel;

/**
 * Assign order task to combo.
 */
class OrderAssignTask
  implements Runnable
{
  final SelectionModel order;
  final PeriodPresets combo;

  OrderAssignTask(PeriodPresets combo, SelectionModel order)
  {
    this.combo = combo;
    this.order = order;
  }

  @Override
  public void run()
  {
    PeriodPresets.assignOrder(this.combo, this.order);
  }
}
