/*
 * Each constant's source key is its own enum name.
 */
package trader.order;

/**
 * The tool that generated an order, sent with the order as its source key so that the tool can
 * find its orders again.
 */
public enum OrderSource
{
  DEFAULT,
  ROLLOVER_OPTIONS,
  INVEST,
  DIVEST,
  REALLOCATE;

  /**
   * The key stored as the order's source.
   */
  public String getKey()
  {
    return name();
  }

  /**
   * Same as getKey, so INVEST gives "INVEST".
   */
  public String get()
  {
    return getKey();
  }
}
