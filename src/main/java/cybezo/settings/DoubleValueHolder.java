package cybezo.settings;

/**
 * Holds a double value.
 */
public interface DoubleValueHolder
{
  /**
   * Returns the held value.
   */
  public double getValue();

  /**
   * Replaces the held value.
   */
  public void setValue(double value);


}
