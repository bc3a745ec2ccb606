/*
 * Adds nothing to its parent; it only gives text conditions their own type, with the same rule
 * that empty means no value.
 */
package trader.alert.data;

/**
 * The value of a text condition of an alert, as the alert wizard's text field shows it; no value
 * while the condition is new. Kept as its numeric sibling keeps its value.
 */
public class TimePeriodFilter extends PeriodPresets
{
  public TimePeriodFilter()
  {
  }

  public TimePeriodFilter(String value)
  {
    super(value);
  }
}
