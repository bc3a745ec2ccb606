package trader.option.combo;

import trader.common.data.ContractUpdateCallback;

/**
 * Define common price providing features applied to combo.
 */
public interface ComboPriceSource
  extends ContractUpdateCallback
{
  /**
   * The result is kept through setPrice and read back with getPrice.
   */
  public abstract void requestPrice();

  public abstract void setPrice(double price);

  public abstract double getPrice();
}
