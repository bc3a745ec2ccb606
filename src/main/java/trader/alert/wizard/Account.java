/*
 * Spinner model of doubles that starts at 0, has no lower or upper bound, and steps by 0.01.
 */
package trader.alert.wizard;

import javax.swing.SpinnerNumberModel;

/**
 * The number an alert condition compares with (e.g. a price), as the wizard's spinner edits it:
 * any value, stepped by one hundredth.
 */
class Account extends SpinnerNumberModel
{
  private static final double STEP = 0.01;

  Account()
  {
    // The null minimum and maximum leave the value unbounded in both directions.
    super(Double.valueOf(0.0), null, null, Double.valueOf(STEP));
  }
}
