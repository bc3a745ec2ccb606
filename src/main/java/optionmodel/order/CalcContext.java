/*
 * Package-private holder of one OptionCalcListener, final so it cannot be swapped after
 * construction.
 */
package optionmodel.order;

import optionmodel.OptionCalcListener;

/**
 * The listener that the calculations of one request are registered with.
 */
class CalcContext
{
  final OptionCalcListener listener;

  CalcContext(OptionCalcListener listener)
  {
    this.listener = listener;
  }
}
