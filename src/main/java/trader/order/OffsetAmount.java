/*
 * Holds an immutable offset amount with its unit, and prints it with a percent sign when the unit
 * is percent.
 */
package trader.order;

/**
 * An offset from a reference price: an amount in price units or a percentage, as the unit says.
 */
public class OffsetAmount
{
  private final double value;
  private final Unit unit;

  public OffsetAmount(double value, Unit unit)
  {
    this.value = value;
    this.unit = unit;
  }

  public double getValue()
  {
    return value;
  }

  public Unit getUnit()
  {
    return unit;
  }

  @Override
  public String toString()
  {
    // Example: 1.5 in PERCENT prints "1.5%", and in any other unit it prints "1.5".
    return unit == Unit.PERCENT ? value + "%" : String.valueOf(value);
  }
}
