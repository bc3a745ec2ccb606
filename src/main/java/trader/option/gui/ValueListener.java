/*
 * Takes all the values of a field at once as an array, which may be empty.
 */
package trader.option.gui;

/**
 * Receives the values chosen in a filter field of the option chain toolbar.
 */
interface ValueListener
{
  void onValues(Object[] values);
}
