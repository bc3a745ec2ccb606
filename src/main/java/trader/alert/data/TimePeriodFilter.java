package trader.alert.data;

/**
 * The value of a text condition of an alert, as the alert wizard's text field shows it; no value
 * while the condition is new.
 */
public class TimePeriodFilter
{
  private String value;

  public TimePeriodFilter()
  {
  }

  public TimePeriodFilter(String value)
  {
    this.value = value;
  }

  public boolean hasValue()
  {
    return value != null && !value.isEmpty();
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }
}
