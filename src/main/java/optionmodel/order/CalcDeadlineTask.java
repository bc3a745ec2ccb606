/*
 * A Runnable, so it can be scheduled to run later; it reaches the option model through
 * starter.order's instrument and removes only its own listener.
 */
package optionmodel.order;

import optionmodel.OptionCalcListener;

/**
 * Ends the calculations started by a CalcModeStarter: the listener is taken off the order's
 * option model; the last result stays cached.
 */
class CalcDeadlineTask implements Runnable
{
  final CalcModeStarter starter;
  final OptionCalcListener listener;

  CalcDeadlineTask(CalcModeStarter starter, OptionCalcListener listener)
  {
    this.starter = starter;
    this.listener = listener;
  }

  @Override
  public void run()
  {
    starter.order.instrument().optionModel().removeListener(listener);
  }
}
