/*
 * Mutable holder of one optional text value.
 */
package trader.alert.data;

/**
 * The value of a numeric condition of an alert (e.g. the price a price alert waits for), as the
 * text the alert wizard's spinner shows; no value while the condition is new.
 */
public class PeriodPresets
{
  private String value;

  public PeriodPresets()
  {
  }

  public PeriodPresets(String value)
  {
    this.value = value;
  }

  public boolean hasValue()
  {
    // An empty string counts as no value, just as null does.
    return value != null && !value.isEmpty();
  }

  public String getValue()
  {
    return value;
  }

  /**
   * Storing null or an empty string makes hasValue false again.
   */
  public void setValue(String value)
  {
    this.value = value;
  }
}
